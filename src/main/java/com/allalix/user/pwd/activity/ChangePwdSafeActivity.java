/*
 * Checks the stored phone number with an SMS code before a password change. Tapping the get-code
 * button asks for SMS permissions; if they are granted, a receiver is registered so an incoming
 * code fills the input. Either way the code is requested through the forget-password presenter,
 * which calls startTimeCount back to run the resend countdown. A six-digit code and a tap on next
 * send it for checking, and on success gotoResetPwd opens the reset screen with the returned token
 * and closes this one. Launched from login, the screen becomes an initial-password prompt that can
 * be skipped.
 */
package com.allalix.user.pwd.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allalix.button.YxButtonOQ;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.permission.Granter;
import com.allalix.ui.YxEditText;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.R;
import com.allalix.user.SMSBroadcastReceiver;
import com.allalix.user.pwd.presenter.ForgetPwdContract;
import com.allalix.user.pwd.presenter.ForgetPwdPresenter;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.StringUtils;
import com.allalix.utils.TimeCount;

/**
 * 修改密码时候 用来验证旧密码手机号
 */
public class ChangePwdSafeActivity extends BaseActivity implements SMSBroadcastReceiver
        .OnReceiveSMSListener, ForgetPwdContract.View {

    private YxTitleBar titleBar;
    private TextView phoneNumText, notReceiveText, pwdTipText;
    private YxEditText verifyCodeEdit;
    private Button getVerifyCodeButton;
    private String phoneNumber;
    private TimeCount timeCount;
    private YxButtonOQ nextButton;
    /**
     * Intent extra flag; when true, the title, tip text and title bar buttons switch to the
     * initial-password variant.
     */
    public static final String KEY_ISLOGIN = "isLogin";
    private boolean fromLogin;
    private ForgetPwdContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("wd_xgmm_self_in");
        setContentView(R.layout.activity_change_pwd_safe);
        // The phone number comes from stored preferences, not from the intent; it is shown
        // formatted and sent with each request.
        phoneNumber = HfsCommonPref.getPhoneNumber();
        fromLogin = getIntent().getBooleanExtra(KEY_ISLOGIN, false);
        initViews();
        bindListeners();
    }

    private void initViews() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        phoneNumText = (TextView) findViewById(R.id.tv_phone_num);
        phoneNumText.setText(StringUtils.formatPhoneNumber(phoneNumber));
        pwdTipText = (TextView) findViewById(R.id.pwd_tip_tv);
        verifyCodeEdit = (YxEditText) findViewById(R.id.et_verifucode);
        getVerifyCodeButton = (Button) findViewById(R.id.btn_get_verifycode);
        nextButton = (YxButtonOQ) findViewById(R.id.btn_next);
        // Student and parent clients get different button backgrounds and text colours, and
        // onFinished in the countdown restores the same colours.
        if (HfsCommonPref.isStudent()) {
            getVerifyCodeButton.setBackgroundResource(R.drawable
                    .btn_get_verify_code_bg_student);
            getVerifyCodeButton.setTextColor(getResources().getColor(R.color.r01));
        } else {
            getVerifyCodeButton.setBackgroundResource(R.drawable
                    .btn_get_verify_code_bg_parent);
            getVerifyCodeButton.setTextColor(getResources().getColor(R.color.o02));
        }

        if (fromLogin) {
            titleBar.setTitle("修改初始密码");
            pwdTipText.setText("初始密码无法保障您的隐私，建议先修改您的初始密码");
            // From login the back button is hidden and the right-hand skip action just finishes
            // this screen.
            titleBar.hideLeftButton();
            titleBar.setRightText("跳过", view -> finish());
            titleBar.getRightTv().setTextColor(getResources().getColor(R.color.r01));
        } else {
            titleBar.setTitle("账号安全");
            pwdTipText.setText("为了您的账号安全，需要验证您的手机号码");
        }
        titleBar.getTitle().setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.getTitle().setTextColor(ContextCompat.getColor(context(), R.color.c12));
        notReceiveText = (TextView) findViewById(R.id.tv_not_receive_verifycode);
        presenter = new ForgetPwdPresenter(this);
    }

    private void bindListeners() {
        titleBar.setOnLeftButtonClickListener(view -> finish());
        // 发送验证码之前先检查权限
        getVerifyCodeButton.setOnClickListener((v) -> requestSmsPermission());

        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next turns on as soon as any text is present; the exact six-digit length is
                // checked only on click, so "12345" enables it but then shows the dialog.
                if (s.toString().length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nextButton.setOnClickListener((v) -> {
            UmengEvent.onEvent(this, "uc_zhaq_Bxyb");
            String verifyCode = verifyCodeEdit.getText().toString();
            if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
                DialogUtil.showMessageDialog(ChangePwdSafeActivity.this, "验证码必须6位");
                return;
            }
            presenter.checkVerifyCode(phoneNumber, verifyCode);
        });
        // Next starts disabled until the code field gets text.
        nextButton.setEnabled(false);

        notReceiveText.setOnClickListener((v) -> showNoReceiveDialog());
    }

    private SMSBroadcastReceiver smsReceiver;

    private void registerSmsReceiver() {
        // This guard keeps repeated get-code taps from registering a second receiver.
        if (smsReceiver != null) {
            return;
        }
        smsReceiver = new SMSBroadcastReceiver();
        smsReceiver.setOnReceiveSMSListener(this);
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // A high filter priority puts this receiver early among the receivers of the ordered SMS
        // broadcast.
        filter.setPriority(1000);
        registerReceiver(smsReceiver, filter);
    }

    private void requestSmsPermission() {
        // If permission is refused the code is still requested, and only the automatic fill from
        // SMS is lost.
        Granter.with(this).permissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS).request(() -> {
            registerSmsReceiver();
            sendVerifyCode();
        }, () -> {
            sendVerifyCode();
        });
    }

    private void sendVerifyCode() {
        // The empty check comes before the format check, and the presenter is called only when
        // both pass.
        if (TextUtils.isEmpty(phoneNumber)) {
            DialogUtil.showMessageDialog(this, "请先绑定手机！");
            return;
        }
        if (!CommonUtils.isPhoneNumber(phoneNumber)) {
            DialogUtil.showMessageDialog(this, "手机格式有误");
            return;
        }
        presenter.getVerifyCode(phoneNumber, "");
    }

    private void showNoReceiveDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.no_receive_verifycode_question_title)
                .setCustomView(view)
                .setPositiveButton(R.string.i_know, null);

        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText(R.string.no_receive_verifycode_cause);
        message.setGravity(Gravity.LEFT);
        // Lets long text scroll inside the dialog instead of being cut off.
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // smsReceiver is set only when permission was granted, and unregistering a receiver that
        // was never registered would throw.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void onReceived(String code) {
        // Setting the text fires the code watcher, which enables next; the user still has to tap
        // it.
        verifyCodeEdit.setText(code);
    }


    @Override
    public void startTimeCount() {
        if (timeCount == null) {
            // A 60-second countdown ticking every half second, built once and reused for every
            // resend.
            timeCount = new TimeCount(60000L, 500L,
                    getVerifyCodeButton,
                    "%1$ss重新发送",
                    "重新验证");
        }

        timeCount.setOnTimeListener(new TimeCount.OnTimeListener() {

            @Override
            public void onCounting() {
                getVerifyCodeButton.setTextColor(getResources().getColor(R.color.c01));
            }

            @Override
            public void onFinished() {
                if (HfsCommonPref.isStudent()) {
                    getVerifyCodeButton.setTextColor(getResources().getColor(R.color.r01));
                } else {
                    getVerifyCodeButton.setTextColor(getResources().getColor(R.color.o02));
                }
            }
        });

        // Cancelling before starting restarts the count from 60 seconds if an earlier countdown is
        // still running.
        timeCount.cancel();
        timeCount.start();
    }

    @Override
    public void gotoResetPwd(String phoneToken, String phoneNumber) {
        Intent intent = new Intent(ChangePwdSafeActivity.this, ChangePwdResetActivity.class);
        intent.putExtra(ChangePwdResetActivity.PHONE_TOKEN_KEY, phoneToken);
        intent.putExtra(ChangePwdResetActivity.PHONE_NUMBER_KEY, phoneNumber);
        startActivity(intent);
        // Finishing here means Back from the reset screen does not return to verification.
        finish();
    }

    @Override
    public void showQuestionDialog() {

    }
}
