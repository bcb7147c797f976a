/*
 * Base screen for a phone number and an SMS code, where subclasses supply the title text and what
 * sending and submitting do. onCreate inflates activity_bind_phone, sets the title, and wires the
 * back, get-code and next buttons to the abstract hooks. startTimeCount runs a countdown on the
 * get-code button, and onDestroy cancels it.
 */
package com.allalix.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.TimeCount;

/**
 * Screen of a phone number and its SMS code (bind phone, activate account, forgotten password).
 */
public abstract class BasePhoneCodeActivity extends BaseActivity {
    private EditText phoneEdit, codeEdit;
    private Button codeButton;
    private TimeCount timeCount;

    /**
     * Text put into the title bar during onCreate.
     */
    protected abstract String titleText();

    /**
     * Called with the phone field's text as it stands at click time, which may be empty.
     */
    protected abstract void sendCode(String phone);

    /**
     * Receives the raw text of both fields; nothing is checked before this call.
     */
    protected abstract void submit(String phone, String code);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.getTitle().setText(titleText());
        titleBar.setOnLeftButtonClickListener(view -> finish());
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_verifucode);
        codeButton = (Button) findViewById(R.id.btn_get_verifycode);
        codeButton.setOnClickListener(v -> sendCode(phoneEdit.getText().toString()));
        findViewById(R.id.btn_next).setOnClickListener(v ->
                submit(phoneEdit.getText().toString(), codeEdit.getText().toString()));
    }

    /**
     * The countdown is built on first use, with a 60000 ms span, a 500 ms step, the code button
     * and two button texts; cancel runs before every start, so a second call starts over instead
     * of adding to the first run.
     */
    public void startTimeCount() {
        if (timeCount == null) {
            timeCount = new TimeCount(60000L, 500L, codeButton, "%1$ss重新发送", "重新验证");
        }
        timeCount.cancel();
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested, because the countdown is only built in
        // startTimeCount.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
