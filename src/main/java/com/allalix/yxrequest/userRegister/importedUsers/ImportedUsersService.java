/*
 * Retrofit interface for two imported-user POST endpoints. One sends a verification message from a
 * SendMsgReq and yields CaptchaData; the other checks verification status from a BindPhoneReq and
 * yields ActiveInfo. Both return RxJava Flowables that carry a YxHttpResult.
 */
package com.allalix.yxrequest.userRegister.importedUsers;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.userRegister.entity.ActiveInfo;
import com.allalix.yxrequest.userRegister.request.BindPhoneReq;
import com.allalix.yxrequest.userRegister.request.SendMsgReq;
import com.allalix.yxrequest.users.entity.CaptchaData;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

@BaseUrl("https://user-center.example")
public interface ImportedUsersService {
    /**
     * Paths are interface constants, implicitly static final, because Retrofit annotation values
     * must be compile-time constants.
     */
    String verificationStatusPath = "/v2/imported-users/verification-status";
    String verificationMsgWithCaptchaPath = "/v2/imported-users/verification-msg-with-captcha";

    /**
     * 验证码校验手机号
     */
    @POST(verificationStatusPath)
    Flowable<YxHttpResult<ActiveInfo>> verifyImportedUserStatus(@Body BindPhoneReq bindPhoneReq);

    /**
     * 发送验证码
     */
    @POST(verificationMsgWithCaptchaPath)
    Flowable<YxHttpResult<CaptchaData>> sendImportedUserCaptchaMsg(@Body SendMsgReq sendMsgReq);
}
