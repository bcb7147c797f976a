package com.allalix.user.pwd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.user.pwd.presenter.ForgetPwdContract;
import com.allalix.user.pwd.presenter.ForgetPwdPresenter;
import com.allalix.utils.TimeCount;

/**
 * Forgotten password, before sign-in: the phone number and its SMS code, then the reset screen.
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {
    private EditText phoneEdit, codeEdit;
    private Button codeButton;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.getTitle().setText("找回密码");
        titleBar.setOnLeftButtonClickListener(view -> finish());
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_verifucode);
        codeButton = (Button) findViewById(R.id.btn_get_verifycode);
        ForgetPwdPresenter presenter = new ForgetPwdPresenter(this);
        codeButton.setOnClickListener(v -> presenter.getVerifyCode(phoneEdit.getText().toString(), ""));
        findViewById(R.id.btn_next).setOnClickListener(v ->
                presenter.checkVerifyCode(phoneEdit.getText().toString(), codeEdit.getText().toString()));
    }

    @Override
    public void startTimeCount() {
        if (timeCount == null) {
            timeCount = new TimeCount(60000L, 500L, codeButton, "%1$ss重新发送", "重新验证");
        }
        timeCount.cancel();
        timeCount.start();
    }

    @Override
    public void gotoResetPwd(String phoneToken, String phoneNumber) {
        Intent intent = new Intent(this, ChangePwdResetActivity.class);
        intent.putExtra(ChangePwdResetActivity.PHONE_TOKEN_KEY, phoneToken);
        intent.putExtra(ChangePwdResetActivity.PHONE_NUMBER_KEY, phoneNumber);
        startActivity(intent);
        finish();
    }

    @Override
    public void showQuestionDialog() {
    }
}
