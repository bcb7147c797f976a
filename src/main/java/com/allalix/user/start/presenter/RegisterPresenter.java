/*
 * Handles phone registration. sendCaptcha and register both validate the phone number locally,
 * show progress, send a request through UserTask and route the result code to the view. A captcha
 * result with code 4048 hands off to CaptchaHelper, whose callback calls sendCaptcha again with a
 * new client key. That round can repeat until some other result arrives. Progress is dismissed in
 * doFinally for each request.
 */
package com.allalix.user.start.presenter;

import android.text.TextUtils;

import com.allalix.hfs.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.CaptchaHelper;
import com.allalix.user.UserTask;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.users.entity.CaptchaData;
import com.allalix.yxrequest.users.entity.LoginInfo;

public class RegisterPresenter implements RegisterContract.Presenter {
    private RegisterContract.View view;
    private UserTask userTask;
    private CaptchaHelper captchaHelper;

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
        this.userTask = new UserTask();
        // One helper is kept for the presenter's lifetime, so a later sendCaptcha result can
        // dismiss the captcha it showed earlier.
        captchaHelper = new CaptchaHelper(view);
    }

    @Override
    public void register(String phone, String password, String code) {
        // Checks run in order and stop at the first failure: empty phone, phone format, password
        // rule, then empty code. The event is logged and the request sent only after all four
        // pass.
        if (TextUtils.isEmpty(phone)) {
            DialogUtil.showMessageDialog(view.context(), "请输入11位手机号");
            return;
        }
        if (!CommonUtils.isPhoneNumber(phone)) {
            DialogUtil.showMessageDialog(view.context(), "输入手机格式有误");
            return;
        }
        if (!CommonUtils.isValidPassword(password)) {
            DialogUtil.showMessageDialog(view.context(), "密码需由6-20位字母、数字、符号组成");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            DialogUtil.showMessageDialog(view.context(), "请输入验证码");
            return;
        }
        UmengEvent.onEvent(view.context(), "uc_zc_Bsczh");
        view.showProgress(view.context().getString(R.string.progressloading));
        view.addDisposable(userTask.bindPhoneLogin(phone, password, code).compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<LoginInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<LoginInfo> loginInfoYxHttpResult) {
                        // A success opens student binding, code 4044 offers the already-registered
                        // choice dialog, and any other code shows the server message.
                        if (loginInfoYxHttpResult.isSuccess()) {
                            view.startBindStudentAct();
                        } else if (loginInfoYxHttpResult.getCode() == 4044) {
                            view.showChooseDialog("手机号已被注册");
                        } else {
                            loginInfoYxHttpResult.showMessage(view.context());
                        }
                    }
                }));
    }

    @Override
    public void sendCaptcha(String phone, String clientKey) {
        // Unlike register, the event is logged before validation, so it fires even for an empty or
        // malformed phone.
        UmengEvent.onEvent(view.context(), "uc_zc_Byzm");
        if (TextUtils.isEmpty(phone)) {
            DialogUtil.showMessageDialog(view.context(), "请输入11位手机号");
            return;
        }
        if (!CommonUtils.isPhoneNumber(phone)) {
            DialogUtil.showMessageDialog(view.context(), "输入手机格式有误");
            return;
        }
        view.showProgress(view.context().getString(R.string.progressloading));
        view.addDisposable(userTask.sendNativeCaptcha(phone, clientKey)
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<CaptchaData>>() {
                    @Override
                    public void onResult(YxHttpResult<CaptchaData> yxHttpResult) {
                        if (yxHttpResult.isSuccess()) {
                            view.startTimeCount();
                        } else if (yxHttpResult.getCode() == 4044) {//手机号被注册
                            view.showChooseDialog("手机号已被注册");
                        } else if (yxHttpResult.getCode() == 4048) {
                            // The callback re-enters sendCaptcha with the phone and client key
                            // from the captcha dialog, so validation, progress and result handling
                            // all run again for the retry.
                            captchaHelper.showCaptcha(view.context(), phone, yxHttpResult, (phone1, clientKey1) -> sendCaptcha(phone1, clientKey1));
                            return;//不要关闭图形验证码提示
                        } else {
                            yxHttpResult.showMessage(view.context());
                        }
                        // Reached for success, for 4044 and for every code other than 4048, so any
                        // captcha dialog left from an earlier 4048 round is closed.
                        captchaHelper.dismissCaptcha();
                    }
                })
        );
    }

    @Override
    public void onNoCodeClicked() {
        view.showNotReceiveDialog();
    }
}
