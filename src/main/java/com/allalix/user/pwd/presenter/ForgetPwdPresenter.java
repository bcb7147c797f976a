/*
 * Drives the SMS step of a password reset. getVerifyCode asks UserTask to send a code; when the
 * server returns code 4048, it shows CaptchaHelper's dialog, whose answer calls getVerifyCode
 * again. checkVerifyCode trades the typed code for a message token and passes it to the view's
 * gotoResetPwd.
 */
package com.allalix.user.pwd.presenter;

import android.text.TextUtils;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.CaptchaHelper;
import com.allalix.user.UserTask;
import com.allalix.yxrequest.users.entity.CaptchaData;
import com.allalix.yxrequest.users.entity.MsgToken;

/**
 * Sends the SMS code for a password reset and trades the code for a token.
 */
public class ForgetPwdPresenter implements ForgetPwdContract.Presenter {
    private final ForgetPwdContract.View view;
    private final UserTask userTask = new UserTask();
    private final CaptchaHelper captchaHelper;

    public ForgetPwdPresenter(ForgetPwdContract.View view) {
        this.view = view;
        captchaHelper = new CaptchaHelper(view);
    }

    @Override
    public void getVerifyCode(String phone, String captcha) {
        view.showProgress();
        view.addDisposable(userTask.sendUserCaptchaWithClient(phone, captcha)
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<CaptchaData>>() {
                    @Override
                    public void onResult(YxHttpResult<CaptchaData> result) {
                        if (result.isSuccess()) {
                            view.startTimeCount();
                        } else if (result.getCode() == 4048) {
                            // The early return keeps the captcha dialog open while the retry runs
                            // with the phone the dialog hands back.
                            captchaHelper.showCaptcha(view.context(), phone, result, (p, code) -> getVerifyCode(p, code));
                            return;
                        } else {
                            result.showMessage(view.context());
                        }
                        // Reached on success and on failures other than 4048, closing any captcha
                        // dialog from an earlier retry.
                        captchaHelper.dismissCaptcha();
                    }
                }));
    }

    @Override
    public void checkVerifyCode(String phone, String code) {
        // Only emptiness is checked here; an empty code sends no request, and the server decides
        // whether a typed code is right.
        if (TextUtils.isEmpty(code)) {
            DialogUtil.showMessageDialog(view.context(), "请输入验证码");
            return;
        }
        view.showProgress();
        // This call gets applySchedulers here, while the send call above is used as UserTask
        // returns it.
        view.addDisposable(userTask.checkPasswordMsgToken(phone, code)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<MsgToken>>() {
                    @Override
                    public void onResult(YxHttpResult<MsgToken> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            // Success with null data falls to the else branch and shows the
                            // result's message instead of opening the reset screen.
                            view.gotoResetPwd(result.getData().getMsgToken(), phone);
                        } else {
                            result.showMessage(view.context());
                        }
                    }
                }));
    }
}
