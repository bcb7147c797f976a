package com.allalix.user.bind.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.user.bind.presenter.BindPhoneContract;
import com.allalix.user.bind.presenter.BindPhonePresenter;
import com.allalix.utils.TimeCount;

/**
 * Binds a phone number to the signed-in account with an SMS code.
 */
@Route(path = "/user/activity/BindPhoneActivity")
public class BindPhoneActivity extends BaseActivity implements BindPhoneContract.View {
    private EditText phoneEdit, codeEdit;
    private Button codeButton;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.getTitle().setText("绑定手机");
        titleBar.setOnLeftButtonClickListener(view -> finish());
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_verifucode);
        codeButton = (Button) findViewById(R.id.btn_get_verifycode);
        BindPhonePresenter presenter = new BindPhonePresenter(this);
        codeButton.setOnClickListener(v -> presenter.sendCaptcha(phoneEdit.getText().toString(), ""));
        findViewById(R.id.btn_next).setOnClickListener(v ->
                presenter.bindPhone(phoneEdit.getText().toString(), codeEdit.getText().toString()));
    }

    @Override
    public void onBindSuccess(String phone) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void startTimeCount() {
        if (timeCount == null) {
            timeCount = new TimeCount(60000L, 500L, codeButton, "%1$ss重新发送", "重新验证");
        }
        timeCount.cancel();
        timeCount.start();
    }
}
