/*
 * Fills BasePhoneCodeActivity's hooks for the forgotten-password flow. The send and submit actions
 * go to ForgetPwdPresenter, which calls gotoResetPwd with the SMS token once the code checks out.
 */
package com.allalix.user.pwd.activity;

import android.content.Intent;

import com.allalix.user.BasePhoneCodeActivity;
import com.allalix.user.pwd.presenter.ForgetPwdContract;
import com.allalix.user.pwd.presenter.ForgetPwdPresenter;

/**
 * Forgotten password, before sign-in: the phone number and its SMS code, then the reset screen.
 */
public class ForgetPwdActivity extends BasePhoneCodeActivity implements ForgetPwdContract.View {
    private final ForgetPwdPresenter presenter = new ForgetPwdPresenter(this);

    @Override
    protected String titleText() {
        return "找回密码";
    }

    @Override
    protected void sendCode(String phone) {
        // The first request carries an empty captcha; on a 4048 answer the presenter's captcha
        // dialog retries with the typed one.
        presenter.getVerifyCode(phone, "");
    }

    @Override
    protected void submit(String phone, String code) {
        presenter.checkVerifyCode(phone, code);
    }

    @Override
    public void gotoResetPwd(String phoneToken, String phoneNumber) {
        Intent intent = new Intent(this, ChangePwdResetActivity.class);
        intent.putExtra(ChangePwdResetActivity.PHONE_TOKEN_KEY, phoneToken);
        intent.putExtra(ChangePwdResetActivity.PHONE_NUMBER_KEY, phoneNumber);
        startActivity(intent);
        // Finishing drops this screen, so going back from the reset screen does not return to code
        // entry.
        finish();
    }

    @Override
    public void showQuestionDialog() {
    }
}
