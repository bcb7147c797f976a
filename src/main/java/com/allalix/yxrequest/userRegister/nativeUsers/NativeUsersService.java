/*
 * Retrofit interface for native-user account flows: activation, verification messages, matching
 * and binding students, WeChat binding and its messages, password reset, phone change and account
 * deletion. Each method builds one HTTP request from a path and its @Body or @Query arguments and
 * returns an RxJava Flowable carrying a YxHttpResult. Methods declaring a raw YxHttpResult give no
 * payload type for the response. Path strings are kept as interface constants because annotation
 * values must be compile-time constants.
 */
package com.allalix.yxrequest.userRegister.nativeUsers;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.userRegister.entity.BindStudent;
import com.allalix.yxrequest.userRegister.entity.BindWeChatPhoneMsgReq;
import com.allalix.yxrequest.userRegister.entity.BindWeChatUserInfo;
import com.allalix.yxrequest.userRegister.entity.FdToken;
import com.allalix.yxrequest.userRegister.entity.StudentInfo;
import com.allalix.yxrequest.userRegister.entity.WeChatBindUserInfo;
import com.allalix.yxrequest.userRegister.request.BindAccount;
import com.allalix.yxrequest.userRegister.request.BindPhoneReq;
import com.allalix.yxrequest.userRegister.request.BindStudentIdReq;
import com.allalix.yxrequest.userRegister.request.BindWeChatReq;
import com.allalix.yxrequest.userRegister.request.ChangeBindStudentIdReq;
import com.allalix.yxrequest.userRegister.request.ChangePhoneReq;
import com.allalix.yxrequest.userRegister.request.SendMsgReq;
import com.allalix.yxrequest.userRegister.request.TokenPwdReq;
import com.allalix.yxrequest.userRegister.request.VirtualBindStudentIdReq;
import com.allalix.yxrequest.users.entity.CaptchaData;
import com.allalix.yxrequest.users.entity.LoginInfo;
import com.allalix.yxrequest.users.request.CheckPwdMsgReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

@BaseUrl("https://user-center.example")
public interface NativeUsersService {
    /**
     * Used by activateAccount, which posts a BindPhoneReq and yields LoginInfo.
     */
    String activationPath = "/v2/native-users/activation";
    /**
     * sendVerificationMsg posts a SendMsgReq here and yields CaptchaData.
     */
    String verificationMsgPath = "/v2/native-users/verification-msg-with-captcha";
    /**
     * getMatchedStudents sends schoolId and studentName as query parameters; Retrofit leaves out
     * any query parameter whose value is null.
     */
    String matchedStudentsPath = "/v2/native-users/matched-students";
    /**
     * Plural path for bindStudents, which posts a BindStudentIdReq and yields StudentInfo;
     * bindStudentPath below is the singular path that changeBoundStudent sends with PATCH.
     */
    String bindStudentsPath = "/v2/native-users/bind-students";
    /**
     * Read by getWechatBindUser, which looks up the binding by the unionId query parameter and
     * yields WeChatBindUserInfo.
     */
    String wechatBindUserPath = " /v2/native-users/wechat-bind-user";
    String bindWechatPath = "/v2/native-users/bind-wechat";
    /**
     * bindWechatMsgPath and unbindWechatMsgPath both take a SendMsgReq and yield CaptchaData,
     * while the two retrieving paths take their own request types and return an untyped
     * YxHttpResult.
     */
    String bindWechatMsgPath = "/v2/native-users/bind-wechat-msg";
    String retrieveBindWechatPhoneMsgPath = "/v2/native-users/retrieving-bind-wechat-phone-msg";
    String unbindWechatMsgPath = "/v2/native-users/unbind-wechat-msg";
    String retrieveUnbindWechatPhoneMsgPath = "/v2/native-users/retrieving-unbind-wechat-phone-msg";
    /**
     * getFdToken sends a GET with neither query nor body and yields an FdToken.
     */
    String fdTokenPath = "/v2/native-users/fd-token";
    /**
     * deleteAccount sends DELETE with no body or parameters, so its own arguments name no account.
     */
    String accountPath = "/v2/native-users/account";
    String bindStudentPath = "/v2/native-users/bind-student";
    /**
     * bindRealStudent posts a VirtualBindStudentIdReq, which pairs a chosen student ID with a
     * student ID.
     */
    String bindRealStudentPath = "/v2/native-users/bind-real-student";
    /**
     * changePhone sends PATCH with a ChangePhoneReq and returns an untyped result.
     */
    String phonePath = "/v2/native-users/phone";
    String bindStudentByAccountPath = "/v2/native-users/bind-student-by-account";

    /**
     * 验证码校验手机号
     */
    @POST(activationPath)
    Flowable<YxHttpResult<LoginInfo>> activateAccount(@Body BindPhoneReq bindPhoneReq);

    /**
     * 发送验证码
     */
    @POST(verificationMsgPath)
    Flowable<YxHttpResult<CaptchaData>> sendVerificationMsg(@Body SendMsgReq sendMsgReq);

    /**
     * @param studentName 学生姓名
     */
    @GET(matchedStudentsPath)
    Flowable<YxHttpResult<List<BindStudent>>> getMatchedStudents(@Query("schoolId") String schoolId,
                                                                 @Query("studentName") String studentName);

    /**
     * 绑定孩子
     */
    @POST(bindStudentsPath)
    Flowable<YxHttpResult<StudentInfo>> bindStudents(@Body BindStudentIdReq bindStudentIdReq);

    /**
     * 微信绑定状态和信息
     */
    @GET(wechatBindUserPath)
    Flowable<YxHttpResult<WeChatBindUserInfo>> getWechatBindUser(@Query("unionId") String unionId);

    /**
     * Posts a BindWeChatReq, whose forceBind flag travels with the code, and yields
     * BindWeChatUserInfo.
     */
    @POST(bindWechatPath)
    Flowable<YxHttpResult<BindWeChatUserInfo>> bindWechat(@Body BindWeChatReq bindWeChatReq);

    /**
     * 发送绑定微信短信
     */
    @POST(bindWechatMsgPath)
    Flowable<YxHttpResult<CaptchaData>> sendBindWechatMsg(@Body SendMsgReq sendMsgReq);

    /**
     * 微信绑定找回手机验证码
     */
    @POST(retrieveBindWechatPhoneMsgPath)
    Flowable<YxHttpResult> requestBindWechatPhoneMsg(@Body BindWeChatPhoneMsgReq bindWeChatPhoneMsgReq);

    /**
     * 发送解绑微信短信
     */
    @POST(unbindWechatMsgPath)
    Flowable<YxHttpResult<CaptchaData>> sendUnbindWechatMsg(@Body SendMsgReq sendMsgReq);

    @GET(fdTokenPath)
    Flowable<YxHttpResult<FdToken>> getFdToken();

    /**
     * 重置密码
     */
    @PUT("/v2/native-users/password")
    Flowable<YxHttpResult> resetPassword(
        @Body TokenPwdReq tokenPwdReq);

    /**
     * 删除账号
     */
    @DELETE(accountPath)
    Flowable<YxHttpResult> deleteAccount();

    /**
     * Posts a BindAccount and returns an untyped result.
     */
    @POST(bindStudentByAccountPath)
    Flowable<YxHttpResult> bindStudentByAccount(@Body BindAccount bindAccount);

    @POST(bindRealStudentPath)
    Flowable<YxHttpResult> bindRealStudent(@Body VirtualBindStudentIdReq virtualBindStudentIdReq);

  /**
     * 换绑学生
     */
    @PATCH(bindStudentPath)
    Flowable<YxHttpResult> changeBoundStudent(@Body ChangeBindStudentIdReq changeBindStudentIdReq);

    /**
     * 换绑手机号
     */
    @PATCH(phonePath)
    Flowable<YxHttpResult> changePhone(@Body ChangePhoneReq changePhoneReq);

    /**
     * 解绑微信短信
     */
    @POST(retrieveUnbindWechatPhoneMsgPath)
    Flowable<YxHttpResult> sendUnbindWechatPhoneMsg(@Body CheckPwdMsgReq phoneReq);

}
