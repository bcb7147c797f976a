/*
 * Wraps the user-center HTTP service for custom-profile read and update, member-usage info and a
 * user-center status update. Each method forwards to one UserCenterService call and applies
 * YxSchedulers.switchSchedulers(). The service comes from ServiceCreator unless one is injected.
 */
package com.allalix.haofenshu.mine.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.CustomProfile;
import com.allalix.yxrequest.userCenter.entity.MemberUseInfo;
import com.allalix.yxrequest.userCenter.request.CustomProfileReq;

import io.reactivex.Flowable;

public class UserCenterTask {
    private UserCenterService service;

    public UserCenterTask() {
        this(ServiceCreator.create(UserCenterService.class));
    }

    public UserCenterTask(UserCenterService service) {
        this.service = service;
    }

    /**
     * The result is a raw YxHttpResult with no body type, so callers only see the response
     * envelope.
     */
    public Flowable<YxHttpResult> submitProfile(CustomProfileReq req) {
        return service.updateCustomProfile(req).compose(YxSchedulers.switchSchedulers());
    }

    /**
     * <p>获取学生定制信息
     */

    public Flowable<YxHttpResult<CustomProfile>> fetchCustomProfile() {
        return service.getCustomProfile().compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<YxHttpResult<MemberUseInfo>> fetchMemberUseInfo() {
        return service.getMemberUseInfo().compose(YxSchedulers.switchSchedulers());
    }

    /**
     * <p>更新个人中心状态
     */

    public Flowable<YxHttpResult> fetchStatus() {
        // Despite its fetch name this calls updateUserCenter, and like submitProfile it returns an
        // untyped YxHttpResult.
        return service.updateUserCenter().compose(YxSchedulers.switchSchedulers());
    }
}
