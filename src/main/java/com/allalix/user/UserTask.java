/*
 * Wraps the app's remote user, user-center, native-user, imported-user, config and region services
 * as RxJava Flowables, and records the results of logins and account activations locally. Calls
 * that change local state subscribe on Schedulers.io() and then map the YxHttpResult. The map step
 * saves LoginInfo, a snapshot, student identity or school config, then passes the same result on
 * unchanged. Saved accounts go through AccountDaoImpl.INSTANCE, followed by
 * HfsApp.resetDaoSession(), and the side effects inside map run only when a caller subscribes.
 * removeAccount is the one method that subscribes by itself. Many SMS and verification requests
 * carry the clientType field.
 */
package com.allalix.user;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.room.common.impl.AccountDaoImpl;
import com.allalix.hfs.room.student.StudentDataBase;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.config.ConfigService;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.enums.LoginType;
import com.allalix.yxrequest.regions.RegionsService;
import com.allalix.yxrequest.regions.entity.Province;
import com.allalix.yxrequest.regions.entity.School;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.userCenter.request.SendBindMsgTokenReq;
import com.allalix.yxrequest.userRegister.entity.ActiveInfo;
import com.allalix.yxrequest.userRegister.entity.BindStudent;
import com.allalix.yxrequest.userRegister.entity.BindWeChatPhoneMsgReq;
import com.allalix.yxrequest.userRegister.entity.BindWeChatUserInfo;
import com.allalix.yxrequest.userRegister.entity.FdToken;
import com.allalix.yxrequest.userRegister.entity.StudentInfo;
import com.allalix.yxrequest.userRegister.importedUsers.ImportedUsersService;
import com.allalix.yxrequest.userRegister.nativeUsers.NativeUsersService;
import com.allalix.yxrequest.userRegister.request.BindAccount;
import com.allalix.yxrequest.userRegister.request.BindPhoneReq;
import com.allalix.yxrequest.userRegister.request.BindStudentIdReq;
import com.allalix.yxrequest.userRegister.request.BindWeChatReq;
import com.allalix.yxrequest.userRegister.request.ChangeBindStudentIdReq;
import com.allalix.yxrequest.userRegister.request.ChangePhoneReq;
import com.allalix.yxrequest.userRegister.request.SendMsgReq;
import com.allalix.yxrequest.userRegister.request.TokenPwdReq;
import com.allalix.yxrequest.userRegister.request.VirtualBindStudentIdReq;
import com.allalix.yxrequest.users.UsersService;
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

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the service proxies and clientType. Each method builds a request and
 * returns a Flowable, so one instance can serve many calls.
 */
public class UserTask {

    /**
     * Each service proxy is created through ServiceCreator once per UserTask instance, at
     * construction, and every method below reuses it.
     */
    private UsersService usersService = ServiceCreator.create(UsersService.class);
    private UserCenterService userCenterService = ServiceCreator.create(UserCenterService.class);
    private NativeUsersService nativeUsersService = ServiceCreator.create(NativeUsersService.class);
    private ImportedUsersService importedUsersService = ServiceCreator.create(ImportedUsersService.class);
    private ConfigService configService = ServiceCreator.create(ConfigService.class);
    private RegionsService regionsService = ServiceCreator.create(RegionsService.class);

    // 1 for the student client, 2 otherwise
    private int clientType = HfsApp.getInstance().isStudentClient() ? 1 : 2;



    /**
     * Sends username, password and source as a LoginReq. A non-null LoginInfo is kept only on
     * success or on codes 10 and 11: it is stored in HfsCommonPref and an HFS-type AccountDb row
     * is saved. That row holds the typed username and password, the current time, false, no WeChat
     * code and the returned user id, and the DAO session is then reset. Any other code, or null
     * data, leaves local state untouched.
     */
    public Flowable<YxHttpResult<LoginInfo>> login(final String username, final String password,
                                                   final int source){
        LoginReq req = new LoginReq(username,password,source);
        return usersService.login(req)
                .subscribeOn(Schedulers.io())
                .map(httpResult -> {
                    // Codes 10 and 11 take the same saving path as success. A caller that checks
                    // only isSuccess() may see false while the login has already been stored.
                    if (httpResult.isSuccess() || httpResult.getCode() == 10 || httpResult.getCode() == 11) {
                        LoginInfo loginInfo = httpResult.getData();
                        if (loginInfo != null) {
                            HfsCommonPref.setLoginInfo(loginInfo);
                            // The arguments are positional. The fourth is false here but true in
                            // the two activation methods below, and the sixth holds a WeChat code
                            // only on WeChat paths.
                            AccountDb accountDb = new AccountDb(
                                    username,
                                    password,
                                    System.currentTimeMillis(),
                                    false,
                                    LoginType.HFS.getValue(),
                                    null,
                                    loginInfo.getUserId());
                            AccountDaoImpl.INSTANCE.saveAccount(accountDb);
                            // The reset runs inside the same map step, only after saveAccount has
                            // returned.
                            HfsApp.resetDaoSession();
                        }
                    }
                    return httpResult;
                });
    }


    /**
     * Same pattern as login, except that only success or code 11 saves anything; code 10 passes
     * through with nothing stored. The stored name is the server's getLoginName(), the password
     * slot is null, and the WeChat code is kept with the WECHAT type.
     */
    public Flowable<YxHttpResult<LoginInfo>> wechatLogin(final String wechatCode,final int source) {
        WeChatLoginReq req = new WeChatLoginReq(wechatCode, source);
        return usersService.wechatLogin(req)
                .subscribeOn(Schedulers.io())
                .map(httpResult -> {
                    if (httpResult.isSuccess() || httpResult.getCode() == 11) {
                        LoginInfo loginInfo = httpResult.getData();
                        if (loginInfo != null) {
                            HfsCommonPref.setLoginInfo(loginInfo);
                            AccountDb accountDb = new AccountDb(
                                    loginInfo.getLoginName(),
                                    null,
                                    System.currentTimeMillis(),
                                    false,
                                    LoginType.WECHAT.getValue(),
                                    wechatCode,
                                    loginInfo.getUserId());
                            AccountDaoImpl.INSTANCE.saveAccount(accountDb);
                            HfsApp.resetDaoSession();
                        }
                    }
                    return httpResult;
                });
    }


    /**
     * On success a non-null snapshot replaces the one in HfsCommonPref. Failures and null data
     * return the result without touching preferences, so an earlier snapshot stays.
     */
    public Flowable<YxHttpResult<UserSnapshot>> fetchUserSnapshot() {
        return userCenterService.getUserSnapshot()
                .subscribeOn(Schedulers.io())
                .map(httpResult -> {
                    if (httpResult.isSuccess()) {
                        UserSnapshot userSnapshot = httpResult.getData();
                        if (userSnapshot != null) {
                            HfsCommonPref.setUserSnapshot(userSnapshot);
                        }
                    }
                    return httpResult;
                });
    }


    /**
     * Reads every saved account when subscribed, on the subscribing thread since no scheduler is
     * applied here. It emits exactly one list, then completes.
     */
    public Flowable<List<AccountDb>> getAccountList() {
        return Flowable.create(new FlowableOnSubscribe<List<AccountDb>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<AccountDb>>
                                          emitter) throws Exception {
                        List<AccountDb> datas = AccountDaoImpl.INSTANCE.getAllAccounts();
                        // When ListUtils.isEmpty reports the DAO result as empty, a fresh
                        // ArrayList is emitted instead. Subscribers therefore get a list in every
                        // case, and RxJava 2 would reject a null handed to onNext.
                        if(ListUtils.isEmpty(datas)){
                            emitter.onNext(new ArrayList<>());
                        }else{
                            emitter.onNext(datas);
                        }
                        emitter.onComplete();
                    }
                },
                BackpressureStrategy.BUFFER);
    }



    /**
     * Fire-and-forget: it subscribes internally on the background schedulers and returns nothing,
     * so callers cannot learn when the delete finished or whether it failed.
     */
    public void removeAccount(String loginName) {
        Flowable.just(loginName)
                .compose(YxSchedulers.applyBackgroundSchedulers())
                .map(s -> {
                    // StudentDataBase.reset() runs before the account row is deleted, in the same
                    // background step. The returned true only gives the chain a value for
                    // YxSubscriber.empty() to receive.
                    StudentDataBase.reset();
                    AccountDaoImpl.INSTANCE.deleteAccount(s);
                    return true;
                })
                .subscribe(YxSubscriber.empty());
    }


    /**
     * String concatenation turns clientType into text: 1 becomes "1". No scheduler is applied, so
     * the caller picks threads.
     */
    public Flowable<YxHttpResult<MatchStudentInfo>> matchStudent(final String studentId,
                                                                 final String virtualCode) {
        return usersService.matchStudent("" + clientType, studentId, virtualCode);
    }


    /**
     * Forwards the page number and keyword as given; the shared scheduler transformer is applied.
     */
    public Flowable<YxHttpResult<MatchUserInfo>> matchUser(final int startPage,
                                                           final String keyword) {
        return usersService.matchUser(startPage, keyword).compose(YxSchedulers.applySchedulers());
    }

    /**
     * On success it stores the returned student id, the identity type and code under the userId
     * argument, and the promotion pop-up flag. userId is never sent to the server; its only use is
     * as the key for setIdentity.
     */
    public Flowable<YxHttpResult<MatchStudentInfo>> bindStudent(final String userId,
                                                                final String studentId,
                                                                final String schoolCode) {
        BindStudentReq req = new BindStudentReq(studentId, schoolCode);
        return usersService.bindStudent(req)
                .subscribeOn(Schedulers.io())
                .map(httpResult -> {
                    if(httpResult.isSuccess()){
                        MatchStudentInfo info = httpResult.getData();
                        HfsCommonPref.setStudentId(info.getStudentId());
                        HfsCommonPref.setIdentity(userId,info.getIdentityType(), info.getIdentityCode());
                        HfsCommonPref.setBindPromotionPopUp(info.isBindPromotionPopUp());
                    }
                    return httpResult;
                });
    }



    /**
     * Old and new passwords travel together in one ChangePasswordReq, and nothing local changes.
     */
    public Flowable<YxHttpResult> changePassword(String oldPassword, String newPassword) {
        return usersService.changePassword(new ChangePasswordReq(oldPassword, newPassword)).compose(YxSchedulers.applySchedulers());
    }


    /**
     * Uses the caller's type, not clientType, in the two-argument SendMsgReq. No scheduler is
     * applied.
     */
    public Flowable<YxHttpResult<CaptchaData>> sendUserCaptcha(String username, int type) {
        return usersService.sendMsg(new SendMsgReq(type, username));
    }


    /**
     * Puts clientType, studentId, loginName and captcha into a NativeMsgToken, serializes it to
     * JSON and sends that string as the BindPhoneReq body to activateAccount. On success with data
     * it saves an AccountDb row with studentId as the name and the captcha in the slot that
     * login() fills with the password, flagged true with the HFS type. The DAO session is then
     * reset, and LoginInfo and studentId become the stored login.
     */
    public Flowable<YxHttpResult<LoginInfo>> bindPhoneLogin(String studentId, String captcha,
                                                               String loginName) {
        BindPhoneReq.NativeMsgToken token = new BindPhoneReq.NativeMsgToken(clientType,studentId, loginName, captcha);

        BindPhoneReq req = new BindPhoneReq(JsonUtils.toJson(token));
        return nativeUsersService.activateAccount(req)
                .subscribeOn(Schedulers.io())
                .map(httpResult -> {
                    if (httpResult.isSuccess()) {
                        LoginInfo loginInfo = httpResult.getData();
                        if (loginInfo != null) {
                            // Unlike login(), the account row and the session reset come before
                            // LoginInfo is written to preferences.
                            AccountDb accountDb = new AccountDb(
                                    studentId,
                                    captcha,
                                    System.currentTimeMillis(),
                                    true,
                                    LoginType.HFS.getValue(),
                                    null, loginInfo.getUserId());
                            AccountDaoImpl.INSTANCE.saveAccount(accountDb);
                            HfsApp.resetDaoSession();
                            HfsCommonPref.setLoginInfo(loginInfo);
                            HfsCommonPref.setLoginName(studentId);
                        }
                    }
                    return httpResult;
                });
    }



    /**
     * Activation through WeChat. The token carries phone and code with an empty fourth field, and
     * the request adds the WeChat code and the fromRegister flag. On success the account is saved
     * under the phone number with an empty password, flag true, the WECHAT type and the WeChat
     * code, and the phone becomes the stored login name.
     */
    public Flowable<YxHttpResult<LoginInfo>> bindPhoneWithWeChat(final String phone,
                                                                 final String code,
                                                                 final String wechatCode,
                                                                 final boolean fromRegister) {
        BindPhoneReq.NativeMsgToken token = new BindPhoneReq.NativeMsgToken(clientType,phone, code,"");

        //不传password, password为""
        BindPhoneReq req = new BindPhoneReq(JsonUtils.toJson(token),wechatCode,fromRegister);
        return nativeUsersService.activateAccount(req)
                .subscribeOn(Schedulers.io())
                .map(httpResult -> {
                    if (httpResult.isSuccess()) {
                        LoginInfo loginInfo = httpResult.getData();
                        if (loginInfo != null) {
                            AccountDb accountDb = new AccountDb(
                                    phone,
                                    "",
                                    System.currentTimeMillis(),
                                    true,
                                    LoginType.WECHAT.getValue(),
                                    wechatCode, loginInfo.getUserId());
                            AccountDaoImpl.INSTANCE.saveAccount(accountDb);
                            HfsApp.resetDaoSession();
                            HfsCommonPref.setLoginInfo(loginInfo);
                            HfsCommonPref.setLoginName(phone);
                        }
                    }
                    return httpResult;
                });
    }



    /**
     * Three-argument SendMsgReq with the caller's type, phone and username. No scheduler is
     * applied.
     */
    public Flowable<YxHttpResult<CaptchaData>> sendNativeMsg(int type, String phoneNumber,
                                                             String username) {
        return nativeUsersService.sendVerificationMsg(new SendMsgReq(type, phoneNumber,username));
    }


    /**
     * The first ResetPwdReq argument is fixed at 2 and does not follow clientType. No scheduler is
     * applied and nothing local changes.
     */
    public Flowable<YxHttpResult> resetPassword(String username, String newPassword) {
        return usersService.resetPassword(
                new ResetPwdReq(2,username,newPassword));
    }


    /**
     * The caller's type goes with the student id; the call is left unscheduled.
     */
    public Flowable<YxHttpResult<CaptchaData>> sendImportedCaptcha(String studentId, int type) {
        return importedUsersService.sendImportedUserCaptchaMsg(new SendMsgReq(type, studentId));
    }

    /**
     * Same endpoint as sendNativeMsg, but clientType fills the type slot and the call is
     * scheduled.
     */
    public Flowable<YxHttpResult<CaptchaData>> sendNativeCaptcha(String phone,
                                                                 String studentId) {
        return nativeUsersService
                .sendVerificationMsg(new SendMsgReq(clientType, phone,studentId)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Returns the server's BindWeChatUserInfo without storing anything locally.
     */
    public Flowable<YxHttpResult<BindWeChatUserInfo>> bindWeChat(final String wechatCode,
                                                                 final boolean fromRegister) {
        BindWeChatReq req = new BindWeChatReq(wechatCode,fromRegister);
        return nativeUsersService.bindWechat(req).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Sends clientType, the phone and the WeChat code through sendBindWechatMsg.
     */
    public Flowable<YxHttpResult<CaptchaData>> sendNativeCaptchaAlt(String phone,
                                                                    String wechatCode) {
        return nativeUsersService
                .sendBindWechatMsg(new SendMsgReq(clientType, phone,wechatCode)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Sends the temporary token wTempToken together with phone and code; nothing is cached.
     */
    public Flowable<YxHttpResult> bindWeChatPhoneMsg(String phoneNumber, String code,
                                                     String wTempToken) {
        BindWeChatPhoneMsgReq req = new BindWeChatPhoneMsgReq(clientType,phoneNumber,code,wTempToken);
        return nativeUsersService.requestBindWechatPhoneMsg(req).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Unlike sendImportedCaptcha, clientType fills the type slot and a login name is added.
     */
    public Flowable<YxHttpResult<CaptchaData>> sendImportedMsg(String studentId,
                                                               String loginName) {
        return importedUsersService
                .sendImportedUserCaptchaMsg(new SendMsgReq(clientType, studentId, loginName)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Serializes an ImportedMsgToken of clientType, student id and captcha to JSON for the
     * request. On success the studentId argument becomes the stored login name and the server's
     * getStudentId() becomes the stored student id. No scheduler is applied, so the map runs on
     * whatever thread the source emits on.
     */
    public Flowable<YxHttpResult<ActiveInfo>> activateImported(String studentId,
                                                               String captcha) {
        BindPhoneReq.ImportedMsgToken importedMsgToken = new BindPhoneReq.ImportedMsgToken(clientType,studentId, captcha);
        BindPhoneReq bindPhoneReq = new BindPhoneReq(JsonUtils.toJson(importedMsgToken));
        return importedUsersService.verifyImportedUserStatus(bindPhoneReq).map(httpResult -> {
            if (httpResult.isSuccess()) {
                HfsCommonPref.setLoginName(studentId);
                HfsCommonPref
                        .setStudentId(httpResult.getData().getStudentId());
            }
            return httpResult;
        });
    }

    /**
     * Here SendMsgReq takes clientType, username and captcha, in that order.
     */
    public Flowable<YxHttpResult<CaptchaData>> sendUserCaptchaWithClient(String username,
                                                                         String captcha) {
        return usersService
                .sendMsg(new SendMsgReq(clientType, username,captcha)).compose(YxSchedulers.applySchedulers());
    }


    /**
     * Returns the server's MsgToken for the phone and code, unscheduled and with nothing stored.
     */
    public Flowable<YxHttpResult<MsgToken>> checkPasswordMsgToken(String phoneNumber,
                                                                   String code) {
        return usersService.checkPwdMsg(new CheckPwdMsgReq(clientType, phoneNumber,code));
    }


    /**
     * Same request shape as sendUserCaptchaWithClient, but sent to the user-center
     * sendBindMsgToken endpoint.
     */
    public Flowable<YxHttpResult<CaptchaData>> sendUserCenterCaptcha(String username,
                                                                     String captcha) {
        return userCenterService
                .sendBindMsgToken(new SendMsgReq(clientType, username,captcha)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Calls userCenterService.bindPhone with the phone and code and returns the result untouched.
     */
    public Flowable<YxHttpResult> sendBindMsgToken(String phoneNumber, String code) {
        return userCenterService
                .bindPhone(new SendBindMsgTokenReq(phoneNumber,code)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Changes the phone through the native-user service; no stored login name or preference is
     * updated here.
     */
    public Flowable<YxHttpResult> changePhone(String phoneNumber,String code) {
        ChangePhoneReq nativeReq = new ChangePhoneReq(phoneNumber,code);
        return nativeUsersService.changePhone(nativeReq).compose(YxSchedulers.applySchedulers());
    }


    /**
     * On success a non-null SchoolConfig is cached in HfsCommonPref; otherwise the earlier cached
     * config remains.
     */
    public Flowable<YxHttpResult<SchoolConfig>> syncSchoolConfig() {
        return configService.getSchoolHiddenConfig()
                .subscribeOn(Schedulers.io())
                .map(httpResult -> {
                    if(httpResult.isSuccess()){
                        SchoolConfig schoolConfig = httpResult.getData();
                        if(schoolConfig != null){
                            HfsCommonPref.setSchoolConfig(schoolConfig);
                        }
                    }
                    return httpResult;
                });
    }

    /**
     * Calls usersService.getCaptcha with the name and returns its CaptchaData.
     */
    public Flowable<YxHttpResult<CaptchaData>> fetchUserByName(String name) {
        return usersService.getCaptcha(name).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<Province>>> getProvinces() {
        return regionsService.getProvinces().compose(YxSchedulers.applySchedulers());
    }


    /**
     * Province, city and area go to the server as given; empty or null values are not filtered
     * here.
     */
    public Flowable<YxHttpResult<List<School>>> getSchools(String province,
                                                           String city, String area) {
        return regionsService.getSchools(province, city, area).compose(YxSchedulers.applySchedulers());
    }



    /**
     * authToken and authPassword are passed as separate arguments to getMatchedStudents.
     */
    public Flowable<YxHttpResult<List<BindStudent>>> getBindStudents(String authToken,
                                                                  String authPassword) {
        return nativeUsersService.getMatchedStudents(authToken,authPassword).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Binds one student id; the returned StudentInfo is not cached.
     */
    public Flowable<YxHttpResult<StudentInfo>> bindStudentId(String studentId) {
        BindStudentIdReq req = new BindStudentIdReq(studentId);
        return nativeUsersService.bindStudents(req).compose(YxSchedulers.applySchedulers());
    }

    /**
     * The old id comes first and the current one second, both forwarded unchanged.
     */
    public Flowable<YxHttpResult> changeBindStudentId(String oldStudentId, String currenStudentId) {
        ChangeBindStudentIdReq req = new ChangeBindStudentIdReq(oldStudentId, currenStudentId);
        return nativeUsersService.changeBoundStudent(req).compose(YxSchedulers.applySchedulers());
    }

    /**
     * The first argument goes into the request's first slot and the second into its second, then
     * to bindRealStudent.
     */
    public Flowable<YxHttpResult> bindVirtualStudentId(String fakeStudentId, String realStudentId) {
        VirtualBindStudentIdReq req = new VirtualBindStudentIdReq(fakeStudentId, realStudentId);
        return nativeUsersService.bindRealStudent(req).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Uses sendUnbindWechatMsg, with the same argument order that sendNativeCaptchaAlt passes to
     * sendBindWechatMsg.
     */
    public Flowable<YxHttpResult<CaptchaData>> sendNativeCaptchaRetry(String phoneNumber,
                                                                      String wechatCode) {
        return nativeUsersService
                .sendUnbindWechatMsg(new SendMsgReq(clientType, phoneNumber,wechatCode)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Builds a CheckPwdMsgReq from clientType, phone and msgToken and posts it to
     * sendUnbindWechatPhoneMsg.
     */
    public Flowable<YxHttpResult> checkPasswordMsg(String phoneNumber, String msgToken) {

        CheckPwdMsgReq req = new CheckPwdMsgReq(clientType,phoneNumber,msgToken);

        return nativeUsersService.sendUnbindWechatPhoneMsg(req).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<PushTagInfo>> getPushTagInfo() {
        return usersService.getPushTagInfo().compose(YxSchedulers.applySchedulers());
    }

    /**
     * No scheduler is applied; the caller chooses threads.
     */
    public Flowable<YxHttpResult<FdToken>> getFdToken() {
        return nativeUsersService.getFdToken();
    }

    /**
     * Wraps authToken and tokenPwd in a TokenPwdReq and sends it to the native-user resetPassword
     * endpoint.
     */
    public Flowable<YxHttpResult> verifyTokenPwd(String authToken, String tokenPwd) {

        TokenPwdReq req = new TokenPwdReq(authToken, tokenPwd);

        return nativeUsersService.resetPassword(req).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Only the remote delete runs; unlike removeAccount, the local AccountDb row and preferences
     * are left as they are.
     */
    public Flowable<YxHttpResult> cancelAccount() {
        return nativeUsersService.deleteAccount().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<VirtualStudent>> getVirtualStudent() {
        return usersService.getVirtualStudent().compose(YxSchedulers.applySchedulers());
    }

    /**
     * unionId is the third field of BindAccount, which is sent to bindStudentByAccount.
     */
    public Flowable<YxHttpResult> bindAccount(String authToken, String tokenPwd, String unionId) {
        BindAccount req = new BindAccount(authToken, tokenPwd, unionId);

        return nativeUsersService.bindStudentByAccount(req).compose(YxSchedulers.applySchedulers());
    }

}
