/*
 * Wraps UserCenterService calls for the mine screens as Flowables. All service calls except
 * addUserName are composed with YxSchedulers.switchSchedulers before they are returned. uploadFile
 * instead wraps a direct upload call in fromCallable and emits its URL as a plain string.
 */
package com.allalix.user.mine.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.UploadKSCloudUtil;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.CustomProfile;
import com.allalix.yxrequest.userCenter.entity.RelatedStudents;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.userCenter.entity.VerifyCodeInfo;
import com.allalix.yxrequest.userCenter.request.ActiviteCardReq;
import com.allalix.yxrequest.userCenter.request.AddUserNameReq;
import com.allalix.yxrequest.userCenter.request.GetVerifyCodeReq;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.Flowable;

/**
 * User-centre calls of the mine screens: snapshot, profile fields, avatar, user name, cards.
 */
public class UserCenterTask {
    /**
     * One service instance per task object, created through ServiceCreator when the task is built.
     */
    private final UserCenterService service = ServiceCreator.create(UserCenterService.class);

    public Flowable<YxHttpResult<UserSnapshot>> getUserSnapshot() {
        return service.getUserSnapshot().compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<YxHttpResult<CustomProfile>> getCustomProfile() {
        return service.getCustomProfile().compose(YxSchedulers.switchSchedulers());
    }

    /** Updates one public-info field (nickName, avatar, …) and returns the new snapshot. */
    public Flowable<YxHttpResult<UserSnapshot>> updateUserInfo(String key, String value) {
        // The request body holds just the given pair: key "nickName" with value "abc" sends the
        // map {nickName=abc}.
        return service.updatePublicInfoFields(Collections.singletonMap(key, value))
                .compose(YxSchedulers.switchSchedulers());
    }

    /** Uploads the file to the image store; emits its URL, or "" when the upload failed. */
    public Flowable<String> uploadFile(File file) {
        // fromCallable runs the blocking upload only on subscription, on whatever thread
        // subscribes, since no scheduler is composed here.
        return Flowable.fromCallable(() -> {
            String url = UploadKSCloudUtil.uploadFile(file, UUID.randomUUID().toString(), null);
            // A null URL becomes "" so the Flowable emits a value instead of failing, because
            // RxJava rejects null emissions.
            return url == null ? "" : url;
        });
    }

    public Flowable<YxHttpResult> activateCard(String cardId, String studentId) {
        return service.activateExamReportCard(cardId, new ActiviteCardReq(studentId))
                .compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<YxHttpResult<UserSnapshot>> addUserName(String username) {
        // Returned with no scheduler composed here, so the call runs where the subscriber
        // subscribes.
        return service.addUserName(new AddUserNameReq(username));
    }

    public Flowable<YxHttpResult<VerifyCodeInfo>> getVerifyCode(int type, int bindType, String phoneNumber) {
        return service.getVerifyCode(new GetVerifyCodeReq(type, bindType, phoneNumber))
                .compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<YxHttpResult<List<RelatedStudents>>> getRelatedStudents() {
        return service.getRelatedStudents().compose(YxSchedulers.switchSchedulers());
    }
}
