/*
 * Binds a phone to the signed-in account through the shared phone-and-code screen; on success the
 * number is saved locally and the screen closes with RESULT_OK.
 */
package com.allalix.user.bind.activity;


import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.user.BasePhoneCodeActivity;
import com.allalix.user.bind.presenter.BindPhoneContract;
import com.allalix.user.bind.presenter.BindPhonePresenter;

/**
 * Binds a phone number to the signed-in account with an SMS code.
 */
@Route(path = "/user/activity/BindPhoneActivity")
public class BindPhoneActivity extends BasePhoneCodeActivity implements BindPhoneContract.View {
    private final BindPhonePresenter presenter = new BindPhonePresenter(this);

    @Override
    protected String titleText() {
        return "绑定手机";
    }

    @Override
    protected void sendCode(String phone) {
        // Passes an empty second argument, the same as ActiveBindPhoneActivity.
        presenter.sendCaptcha(phone, "");
    }

    @Override
    protected void submit(String phone, String code) {
        presenter.bindPhone(phone, code);
    }

    @Override
    public void onBindSuccess(String phone) {
        // Stored before finishing, so the saved number is already updated when the starting screen
        // gets the result.
        HfsCommonPref.setPhoneNum(phone);
        setResult(RESULT_OK);
        finish();
    }
}
