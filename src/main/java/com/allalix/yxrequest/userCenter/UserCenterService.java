/*
 * Declares the Retrofit endpoints of the user-center API. Each path constant is basePath plus one
 * segment. Each method pairs an HTTP verb with one of those paths and returns a YxHttpResult
 * wrapped in a Flowable; getUserSnapshotCall alone returns a Call. Several paths serve more than
 * one method, and the verb decides which server action runs: pop-up-ads is read with GET and
 * submitted with POST, and kb-reward-package is queried with GET and claimed with POST. The
 * interface holds no state, and a Retrofit instance must create an implementation before any
 * method can be called.
 */
package com.allalix.yxrequest.userCenter;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.userCenter.entity.CustomProfile;
import com.allalix.yxrequest.userCenter.entity.KbReward;
import com.allalix.yxrequest.userCenter.entity.MemberUseInfo;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;
import com.allalix.yxrequest.userCenter.entity.RelatedStudents;
import com.allalix.yxrequest.userCenter.entity.Teachers;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.userCenter.entity.VerifyCodeInfo;
import com.allalix.yxrequest.userCenter.entity.WxAdsInfo;
import com.allalix.yxrequest.userCenter.request.ActiviteCardReq;
import com.allalix.yxrequest.userCenter.request.AddUserNameReq;
import com.allalix.yxrequest.userCenter.request.BindStudentInfoReq;
import com.allalix.yxrequest.userCenter.request.ChangStudentReq;
import com.allalix.yxrequest.userCenter.request.CustomProfileReq;
import com.allalix.yxrequest.userCenter.request.GetVerifyCodeReq;
import com.allalix.yxrequest.userCenter.request.SendBindMsgTokenReq;
import com.allalix.yxrequest.userCenter.request.UserPublicInfoReq;
import com.allalix.yxrequest.userCenter.request.WxAdsReq;
import com.allalix.yxrequest.userRegister.request.SendMsgReq;
import com.allalix.yxrequest.users.entity.CaptchaData;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Every path below starts with a slash, so Retrofit resolves it against the host alone and drops
 * any path segment the base URL carries.
 */
@BaseUrl("https://api.example")
public interface UserCenterService {

    /**
     * Interface fields are implicitly public static final, which makes these compile-time
     * constants usable inside annotations; for example, basePath + "captcha" gives
     * /v2/user-center/captcha.
     */
    String basePath = "/v2/user-center/";

    String popUpAdsPath = basePath + "pop-up-ads";

    String userSnapshotPath = basePath + "user-snapshot";

    String captchaPath = basePath + "captcha";

    String phonePath = basePath + "phone";

    String publicInfoPath = basePath + "public-info";

    String usernamePath = basePath + "username";

    String bindMsgTokenPath = basePath + "bind-msg-token-with-captcha";

    String bindStudentInfoPath = basePath + "bind-student-info";

    String paymentInfoPath = basePath + "payment-info";

    String relatedStudentsPath = basePath + "related-students";

    /**
     * Holds the same string as bindStudentInfoPath, so both resolve to
     * /v2/user-center/bind-student-info; changing one without the other would split endpoints that
     * now coincide.
     */
    String bindStudentInfoAliasPath = basePath + "bind-student-info";

    String sessionsPath = basePath + "sessions";

    String teachersPath = basePath + "teachers";

    String customProfilePath = basePath + "custom-profile";

    String profilePath = basePath + "profile";

    String kbRewardPackagePath = basePath + "kb-reward-package";

    String examReportRightCardActivationPath = basePath + "exam-report-rights-card/{cardId}/activation";

    @GET(popUpAdsPath)
    Flowable<YxHttpResult<WxAdsInfo>> getPopUpAds();

    @GET(userSnapshotPath)
    Flowable<YxHttpResult<UserSnapshot>> getUserSnapshot();

    /**
     * Hits the same endpoint as getUserSnapshot but returns a Call, which the caller runs with
     * execute() or enqueue() instead of subscribing.
     */
    @GET(userSnapshotPath)
    Call<YxHttpResult<UserSnapshot>> getUserSnapshotCall();

    /**
     * 获取支付信息
     */
    @GET(paymentInfoPath)
    Flowable<YxHttpResult<RePaymentInfo>> getPaymentInfo();

    /**
     * 获取支付信息概要
     */
    @GET(paymentInfoPath)
    Flowable<YxHttpResult<RePaymentInfo>> getPaymentInfoSummary();

    @GET(relatedStudentsPath)
    Flowable<YxHttpResult<List<RelatedStudents>>> getRelatedStudents();

    /**
     * A GET on bind-student-info reads the linked student. The PATCH methods on the same path
     * change that student and return the same LinkedStudentBean type.
     */
    @GET(bindStudentInfoPath)
    Flowable<YxHttpResult<UserSnapshot.LinkedStudentBean>> getLinkedStudent();

    @GET(teachersPath)
    Flowable<YxHttpResult<List<Teachers>>> getTeachers();

    @GET(customProfilePath)
    Flowable<YxHttpResult<CustomProfile>> getCustomProfile();

    /**
     * 获取用户使用情况
     */
    @GET(profilePath)
    Flowable<YxHttpResult<MemberUseInfo>> getMemberUseInfo();

    /**
     * 查询考宝包领取状态
     */
    @GET(kbRewardPackagePath)
    Flowable<YxHttpResult<KbReward>> getKbReward();

    /**
     * 领取考宝包
     */
    @POST(kbRewardPackagePath)
    Flowable<YxHttpResult> claimKbReward();

    @POST(usernamePath)
    Flowable<YxHttpResult<UserSnapshot>> addUserName(@Body AddUserNameReq req);

    @PATCH(bindStudentInfoPath)
    Flowable<YxHttpResult<UserSnapshot.LinkedStudentBean>> updateBindStudentInfo(@Body BindStudentInfoReq req);

    @POST(sessionsPath)
    Flowable<YxHttpResult<RelatedStudents>> changeStudent(@Body ChangStudentReq req);

    /**
     * The raw YxHttpResult gives the caller no typed payload, unlike updatePublicInfo, which
     * returns a UserSnapshot.
     */
    @PATCH(customProfilePath)
    Flowable<YxHttpResult> updateCustomProfile(@Body CustomProfileReq req);

    @PUT(basePath)
    Flowable<YxHttpResult> updateUserCenter();

    /**
     * Named get but sent as a POST to captcha, with GetVerifyCodeReq as the body and a
     * VerifyCodeInfo as the result.
     */
    @POST(captchaPath)
    Flowable<YxHttpResult<VerifyCodeInfo>> getVerifyCode(@Body GetVerifyCodeReq req);

    @PUT(phonePath)
    Flowable<YxHttpResult> bindPhone(@Body SendBindMsgTokenReq req);

    @PATCH(publicInfoPath)
    Flowable<YxHttpResult<UserSnapshot>> updatePublicInfo(@Body UserPublicInfoReq req);

    @POST(popUpAdsPath)
    Flowable<YxHttpResult> submitWxAds(@Body WxAdsReq req);

    /**
     * Takes SendMsgReq from the userRegister package and returns CaptchaData from the users
     * package, not user-center types.
     */
    @POST(bindMsgTokenPath)
    Flowable<YxHttpResult<CaptchaData>> sendBindMsgToken(@Body SendMsgReq req);

    /**
     * Retrofit URL-encodes cardId into the path, so "42" gives
     * /v2/user-center/exam-report-rights-card/42/activation, while ActiviteCardReq travels as the
     * body.
     */
    @POST(examReportRightCardActivationPath)
    Flowable<YxHttpResult> activateExamReportCard(@Path("cardId") String cardId, @Body ActiviteCardReq req);

    /**
     * 更新用户公共信息
     */
    @PATCH(publicInfoPath)
    Flowable<YxHttpResult<UserSnapshot>> updatePublicInfoFields(@Body Map<String, String> req);

    /**
     * 更新绑定的学生信息
     */
    @PATCH(bindStudentInfoAliasPath)
    Flowable<YxHttpResult<UserSnapshot.LinkedStudentBean>> updateBindStudentInfoFields( @Body Map<String,String> req);

}
