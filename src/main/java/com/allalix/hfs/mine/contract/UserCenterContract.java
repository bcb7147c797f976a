/*
 * Declares the presenter and view interfaces for the user-center screens: profile, avatar, bound
 * students, children, WeChat and phone binding, and member status. Views extend BaseView and
 * receive results through callbacks, while presenters expose the requests a screen may start. Some
 * interfaces build on others, so an implementation of a derived view must also satisfy its
 * parent's callbacks.
 */
package com.allalix.hfs.mine.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.activities.entity.MemberReview;
import com.allalix.yxrequest.userCenter.entity.CustomProfile;
import com.allalix.yxrequest.userCenter.entity.MemberUseInfo;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;
import com.allalix.yxrequest.userCenter.entity.RelatedStudents;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.userCenter.request.CustomProfileReq;
import com.allalix.yxrequest.userRegister.entity.BindWeChatUserInfo;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface UserCenterContract {

    interface MinePresenter {
        void loadUserInfo();
    }

    interface MineView extends BaseView{
        void showUserInfo(UserSnapshot userSnapshot);
    }

    interface PersonalPresenter {
        void uploadAvatar(String imgFile, File smallBitmapFile);
    }

    /**
     * Extends MineView, so an avatar screen must also implement showUserInfo alongside its own
     * upload callback.
     */
    interface PersonalView extends MineView{
        void onUpdateAvatarFinished(UserSnapshot userSnapshot);
    }

    interface IModifyStudentPresenter {
        void loadCustomProfile();
        void modifyStudent(CustomProfileReq customProfileReq);
    }

    interface GetCustomProfilePresenter {
        void loadCustomProfile();
        void rebindCustomProfile();
    }

    /**
     * Besides the loaded profile, a view must handle a set error and a need-to-rebind signal. The
     * presenter offers rebindCustomProfile as a separate call.
     */
    interface GetCustomProfileView extends BaseView {
        void onGetCustomProfile(CustomProfile customProfile);
        void onGetSetError();
        void onNeedRebindCustomProfile();
    }

    interface UpdateCustomProfilePresenter {
        void updateCustomProfile(CustomProfileReq customProfileReq);
    }

    interface UpdateCustomProfileView extends BaseView {
        void onUpdateCustomProfile();
    }

    interface UpdateBindStudentInfoPresenter {
        void bindStudent(String studentId, String bindTime);
    }

    interface UpdateBindStudentInfoView extends BaseView {
        void showBoundStudent(UserSnapshot.LinkedStudentBean linkedStudent);

    }

    interface UpdateUserInfoPresenter {
        void updateUserInfo(String purpose, String purposeDesc);
    }

    interface UpdateUserInfoView extends BaseView {
        void onUpdateUserInfoFinished(UserSnapshot userSnapshot);
    }

    interface GetLastExamIdPresenter {
        void loadLastExamId();

    }


    interface  ChildrenInfoPresenter {
        void loadChildren();
        void loadChild(String childId);
        /**
         * Takes no argument, so which child gets selected is decided inside the implementation
         * rather than by the caller.
         */
        void selectChild();
        void refreshChildren();


    }

    /**
     * Collects four separate results, each on its own callback: member use info, payment info,
     * review and the last exam id as a String.
     */
    interface MemberCenterView extends BaseView {
        void onGetMemberUseInfo(MemberUseInfo memberUseInfo);

        void onGetPaymentInfo(RePaymentInfo rePaymentInfo);

        void onGetReview(MemberReview memberReview);

        void onGetLastExamId(String data);
    }

    interface AccountView extends BaseView {
        void setWeChatState(boolean isOpen);
        void changeBind(BindWeChatUserInfo userInfo);

        void onGetChildren(@Nullable List<RelatedStudents> childrens);

        //开始微信端绑定界面
        void startWeChatBindPhoneCode();
    }

    interface AccountPersenter {
        void loadBindState();
        void bindWeChat(String phoneNum, boolean bind);
        void bindPhone(String weChatToken, String code);
    }
    /**
     * Offers distinct callbacks for no children, one child, a linked student and a full list, so
     * each loaded outcome has its own display path.
     */
    interface ChildrenInfoView extends BaseView {
        void showNoChildren();
        void showChild(RelatedStudents relatedStudents);
        void showLinkedStudent(UserSnapshot.LinkedStudentBean linkedStudent);
        void showChildren(List<RelatedStudents> students);
    }
    interface MemberUserInfoPresenter{
        void loadMemberUseInfo();

    }



}
