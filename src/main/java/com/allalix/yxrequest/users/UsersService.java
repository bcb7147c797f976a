/*
 * Declares the user-account HTTP calls as a Retrofit interface. They cover login by password or
 * WeChat code, student and user matching, student binding, password change and reset, verification
 * messages, captcha, push tags and the virtual student. Each method maps one annotated verb and
 * path constant to a request body or to query parameters, and every reply is wrapped in
 * YxHttpResult. Retrofit builds the implementation at runtime; every call returns an RxJava
 * Flowable except loginSync, which returns a Call.
 */
package com.allalix.yxrequest.users;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.userRegister.request.SendMsgReq;
import com.allalix.yxrequest.users.entity.CaptchaData;
import com.allalix.yxrequest.users.entity.LoginInfo;
import com.allalix.yxrequest.users.entity.MatchStudentInfo;
import com.allalix.yxrequest.users.entity.MatchUserInfo;
import com.allalix.yxrequest.users.entity.MsgToken;
import com.allalix.yxrequest.users.entity.PushTagInfo;
import com.allalix.yxrequest.users.entity.VirtualStudent;
import com.allalix.yxrequest.users.request.BindStudentReq;
import com.allalix.yxrequest.users.request.ChangePasswordReq;
import com.allalix.yxrequest.users.request.CheckPwdMsgReq;
import com.allalix.yxrequest.users.request.LoginReq;
import com.allalix.yxrequest.users.request.ResetPwdReq;
import com.allalix.yxrequest.users.request.WeChatLoginReq;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

@BaseUrl("https://app-backend.example")
public interface UsersService {

    /**
     * The paths are interface constants, so they are compile-time constants that the verb
     * annotations accept; login and loginSync share loginPath.
     */
    String loginPath = "/v2/users/sessions";
    String wechatLoginPath = "/v2/users/wechat-sessions";
    String matchedStudentPath = "/v2/users/matched-students";
    String matchedUsersPath = "/v2/users/matched-users";
    String bindStudentPath = "/v2/users/bind-student";
    String passwordPath = "/v2/users/password";
    String verificationMsgPath = "/v2/users/verification-msg";
    String resetPasswordPath = "/v2/users/reset-password";
    String checkPwdMsgPath = "/v2/users/reset-password-msg";
    String captchaPath = "/v2/users/captcha";
    String pushTagsPath = "/v2/users/push-tags";
    String virtualStudentPath = "/v2/users/virtual-student";

    @POST(loginPath)
    Flowable<YxHttpResult<LoginInfo>> login(@Body LoginReq req);

    /**
     * Hits the same endpoint as login, but the returned Call runs only when the caller invokes
     * execute or enqueue, and execute blocks the calling thread.
     */
    @POST(loginPath)
    Call<YxHttpResult<LoginInfo>> loginSync(@Body LoginReq req);

    @POST(wechatLoginPath)
    Flowable<YxHttpResult<LoginInfo>> wechatLogin(@Body WeChatLoginReq req);

    @GET(matchedStudentPath)
    Flowable<YxHttpResult<MatchStudentInfo>> matchStudent(@Query("clientType") String clientType,
                                                          @Query("studentName") String studentName,
                                                          @Query("code") String code);

    @GET(matchedUsersPath)
    Flowable<YxHttpResult<MatchUserInfo>> matchUser(@Query("startPage") int startPage,
                                                    @Query("keyword") String keyword);

    @POST(bindStudentPath)
    Flowable<YxHttpResult<MatchStudentInfo>> bindStudent(@Body BindStudentReq req);

    /**
     * The reply is declared as raw YxHttpResult with no type argument, so callers get no typed
     * payload; resetPassword is declared the same way.
     */
    @PUT(passwordPath)
    Flowable<YxHttpResult> changePassword(@Body ChangePasswordReq req);

    /**
     * Takes SendMsgReq from the userRegister package, whose two-argument constructor leaves
     * captcha null; the reply type is the same as getCaptcha's.
     */
    @POST(verificationMsgPath)
    Flowable<YxHttpResult<CaptchaData>> sendMsg(@Body SendMsgReq req);

    @PUT(resetPasswordPath)
    Flowable<YxHttpResult> resetPassword(@Body ResetPwdReq req);

    @POST(checkPwdMsgPath)
    Flowable<YxHttpResult<MsgToken>> checkPwdMsg(@Body CheckPwdMsgReq req);

    @GET(captchaPath)
    Flowable<YxHttpResult<CaptchaData>> getCaptcha(@Query("name") String name);

    @GET(pushTagsPath)
    Flowable<YxHttpResult<PushTagInfo>> getPushTagInfo();

    @GET(virtualStudentPath)
    Flowable<YxHttpResult<VirtualStudent>> getVirtualStudent();
}
