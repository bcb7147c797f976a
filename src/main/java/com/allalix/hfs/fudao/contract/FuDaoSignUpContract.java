/*
 * Pairs the sign-up view with its presenter. signUp takes the form fields, an activity id and an
 * exam id. The view hears back through showSignUpSuccess or onSignUpResult, both given that
 * activity id.
 */
package com.allalix.hfs.fudao.contract;

import com.allalix.base.CommonView;
import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.hfs.fudao.FuDaoActivityId;

/** The tutoring sign-up dialog and its presenter. */
public interface FuDaoSignUpContract {

    interface FuDaoSignUpView extends BaseView, CommonView {
        void showSignUpSuccess(FuDaoActivityId activityId);

        void onSignUpResult(YxHttpResult result, FuDaoActivityId activityId);
    }

    interface FuDaoSignUpBasePresenter {
        void signUp(String rname, String rgrade, String rtel, String rsubject, FuDaoActivityId activityId, String examId);
    }
}
