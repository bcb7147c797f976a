/*
 * Activates an imported account: the shared phone screen's get-code and next buttons go to the
 * presenter's sendCaptcha and bindPhone calls.
 */
package com.allalix.user.bind.activity;


import com.allalix.user.BasePhoneCodeActivity;
import com.allalix.user.bind.presenter.ActiveBindPhoneContract;
import com.allalix.user.bind.presenter.ActiveBindPhonePresenter;

/**
 * Activates an imported account by binding a phone number with an SMS code.
 */
public class ActiveBindPhoneActivity extends BasePhoneCodeActivity implements ActiveBindPhoneContract.View {
    /**
     * Built with this activity as its view when the object is created, before onCreate runs.
     */
    private final ActiveBindPhonePresenter presenter = new ActiveBindPhonePresenter(this);

    @Override
    protected String titleText() {
        return "激活账号";
    }

    @Override
    protected void sendCode(String phone) {
        presenter.sendCaptcha(phone, "");
    }

    @Override
    protected void submit(String phone, String code) {
        presenter.bindPhone(phone, code);
    }

    @Override
    public void finishPage() {
        // RESULT_OK tells the screen that started this one that activation succeeded.
        setResult(RESULT_OK);
        finish();
    }
}
