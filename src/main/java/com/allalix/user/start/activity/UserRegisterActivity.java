/*
 * Runs the account registration screen and passes the user's input to a RegisterPresenter, which
 * calls back through RegisterContract.View to show dialogs, start the code countdown or move on to
 * binding a student. Requesting a code asks for SMS permissions. When the granted path runs, an
 * SMS receiver is registered that fills in the verification field. The agreement checkbox state
 * decides whether the Next button is enabled. The student or parent client flag picks titles,
 * colours and icons. onDestroy releases the receiver and the countdown.
 */
package com.allalix.user.start.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allalix.button.YxButtonHN;
import com.allalix.button.YxButtonOQ;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.permission.Granter;
import com.allalix.ui.YxEditText;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.ClientServiceActivity;
import com.allalix.user.R;
import com.allalix.user.SMSBroadcastReceiver;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.user.start.presenter.RegisterContract;
import com.allalix.user.start.presenter.RegisterPresenter;
import com.allalix.utils.TimeCount;
import com.allalix.yxdnaui.YxTitleBar1b;

public class UserRegisterActivity extends BaseActivity implements SMSBroadcastReceiver.OnReceiveSMSListener, RegisterContract.View {
    @BindView(R.id.title)
    YxTitleBar1b mTitle;
    @BindView(R.id.et_phone_number)
    YxEditText mEtPhoneNumber;
    @BindView(R.id.et_pwd)
    YxEditText mEtPwd;
    @BindView(R.id.et_verifucode)
    YxEditText mEtVerifucode;
    @BindView(R.id.btn_get_verifycode)
    YxButtonHN mBtnGetVerifycode;
    @BindView(R.id.btn_next)
    YxButtonOQ mBtnNext;
    @BindView(R.id.tv_register_help)
    TextView mTvRegisterHelp;
    @BindView(R.id.tv_not_receive_verifycode)
    TextView mTvNotReceiveVerifycode;
    @BindView(R.id.agreementLl)
    LinearLayout mAgreementLl;
    @BindView(R.id.agreementIv)
    ImageView mAgreementIv;
    @BindView(R.id.agreementTv)
    TextView mAgreementTv;
    /**
     * Created on the first startTimeCount call, then reused. onDestroy cancels it and clears it.
     */
    private TimeCount timeCount;
    /**
     * Starts as true to match the checked icon that applyClientStyle draws. toggleAgreement flips
     * it and keeps Next enabled only while it is true.
     */
    private boolean agreementChecked = true;
    /**
     * Set only when a code request takes the permission-granted path. A later request replaces it,
     * and onDestroy unregisters it.
     */
    private SMSBroadcastReceiver smsReceiver;
    /**
     * 注册逻辑控制器
     */
    private RegisterContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("dl_zc_self_in");
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // applyClientStyle and the listener setup, because the annotated fields stay null until
        // then.
        setContentView(R.layout.activity_registers);
        ButterKnife.bind(this);
        applyClientStyle();
        // These lambdas read presenter only when clicked. Every click comes after onCreate
        // returns, so the assignment at the end of onCreate is in place by then.
        mTvNotReceiveVerifycode.setOnClickListener(v -> presenter.onNoCodeClicked());
        mBtnNext.setOnClickListener(v -> register());
        mBtnGetVerifycode.setOnClickListener(v -> sendVerifyCode());
        mAgreementIv.setOnClickListener(v -> toggleAgreement());
        mAgreementTv.setOnClickListener(v -> openDisclaimer());
        presenter = new RegisterPresenter(this);
    }




    /**
     * Unchecking shows a grey icon and disables Next. Re-checking restores the icon colour for the
     * client type, the same one applyClientStyle uses, and enables Next again. Each direction logs
     * its own event.
     */
    private void toggleAgreement() {
        if (agreementChecked) {
            UmengEvent.onEvent(UserRegisterActivity.this,
                    "uc_zc_Bqxxzfwtk");
            mAgreementIv.setBackgroundResource(R.drawable.log_icon_gray);
            mBtnNext.setEnabled(false);
            agreementChecked = false;
        } else {
            UmengEvent.onEvent(UserRegisterActivity.this,
                    "uc_zc_Bxzfwtk");
            if (HfsApp.getInstance().isStudentClient()) {
                mAgreementIv.setBackgroundResource(R.drawable.log_icon_default_red);
            } else {
                mAgreementIv.setBackgroundResource(R.drawable.log_icon_default_yellow);
            }
            mBtnNext.setEnabled(true);
            agreementChecked = true;
        }
    }

    private void openDisclaimer() {
        UmengEvent.onEvent(UserRegisterActivity.this, "uc_zc_Bfwtk");
        Intent intent = new Intent(UserRegisterActivity.this, WebViewActivity.class);
        // The client type is added after the base URL: a student client gets
        // "...disclaimer.html?type=1" and any other client gets "...type=2".
        if (HfsApp.getInstance().isStudentClient()){
            intent.putExtra("url",Constants.buildWebUrl("disclaimer.html?type=") + 1);
        } else {
            intent.putExtra("url",Constants.buildWebUrl("disclaimer.html?type=") + 2);
        }
        startActivity(intent);
    }

    private void sendVerifyCode() {
        // Both callbacks request a code for the typed number. Only the first one registers the SMS
        // receiver beforehand, so the code is sent either way, but automatic filling of the code
        // depends on which callback runs.
        Granter.with(this).permissions(Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS)
                .request(() -> {
                    registerSmsReceiver();
                    presenter.sendCaptcha(mEtPhoneNumber.getText().toString(),"");
                }, () -> presenter.sendCaptcha(mEtPhoneNumber.getText().toString(),""));
    }

    private void register() {
        // This check reads HfsCommonPref.isStudentClient, while styling reads
        // HfsApp.isStudentClient. The two are separate sources.
        if (HfsCommonPref.isStudentClient()) {
            LogUtils.logEvent("dl_zc_scxszh_click");
        } else {
            LogUtils.logEvent("dl_zc_scjzzh_click");
        }
        // The three fields' raw text is passed without any checks here, so empty input reaches the
        // presenter unchanged.
        presenter.register(mEtPhoneNumber.getText().toString(),mEtPwd.getText().toString(),mEtVerifucode.getText().toString());
    }

    /**
     * 应用客户端样式
     */
    private void applyClientStyle() {
        // Student clients get the student title and button text with r25 colours and a red icon.
        // All other clients get the parent title, "next" and y04 colours with a yellow icon.
        if (HfsApp.getInstance().isStudentClient()) {
            mTitle.getTitleView().setText(getResources().getString(R.string.register_student_account));
            mBtnNext.setText(getResources().getString(R.string.generate_studengt_account));
            mTvRegisterHelp.setTextColor(getResources().getColor(R.color.r25));
            mAgreementIv.setBackgroundResource(R.drawable.log_icon_default_red);
            mAgreementTv.setTextColor(getResources().getColor(R.color.r25));

        } else {
            mTitle.getTitleView().setText(getResources().getString(R.string.register_parent_account));
            mBtnNext.setText(getResources().getString(R.string.next));
            mTvRegisterHelp.setTextColor(getResources().getColor(R.color.y04));
            mAgreementIv.setBackgroundResource(R.drawable.log_icon_default_yellow);
            mAgreementTv.setTextColor(getResources().getColor(R.color.y04));
        }
    }

    private void registerSmsReceiver() {
        // Drop a receiver left from an earlier request before registering a new one
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SMSBroadcastReceiver();
        smsReceiver.setOnReceiveSMSListener(UserRegisterActivity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 sets this receiver's place in the ordered delivery of SMS_RECEIVED.
        filter.setPriority(1000);
        registerReceiver(smsReceiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only when a code request actually registered one.
        // Cancelling the countdown stops its ticks from updating the button after the screen is
        // gone.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void showNotReceiveDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(UserRegisterActivity.this);
        View inflate = LayoutInflater.from(UserRegisterActivity.this).inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.no_receive_verifycode_question_title)
                .setView(inflate)
                .setPositiveButton(R.string.i_know, null);
        TextView message = (TextView) inflate.findViewById(R.id.message);
        message.setText(R.string.no_receive_verifycode_cause);
        // Left alignment and a scrolling movement method let a long explanation be read inside the
        // dialog's message view.
        message.setGravity(Gravity.LEFT);
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create().show();
    }

    @Override
    public void showChooseDialog(String message) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(UserRegisterActivity
                .this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.now_login, (dialog, which) -> {
            Intent result = new Intent();
            // Returns the typed number with RESULT_OK, so the caller can prefill the
            // login account.
            result.putExtra("register_num", mEtPhoneNumber.getText().toString());
            setResult(RESULT_OK, result);
            finish();
        });
        // Choosing "change number" only clears the phone field. The dialog closes and the user
        // stays on this screen.
        builder.setNegativeButton(R.string.change_number, (dialog, which) -> mEtPhoneNumber.setText(""));
        builder.create().show();
    }

    @Override
    public void startBindStudentAct() {
        Intent bindIntent = new Intent(UserRegisterActivity.this, BindStudentActivity.class);
        // Passes 0 for is_in_user_center. finish() removes this screen, so Back from the binding
        // screen does not return to registration.
        bindIntent.putExtra("is_in_user_center", 0);
        startActivity(bindIntent);
        finish();
    }

    @Override
    public void startTimeCount() {
        // The timer is built once for the code button. Calling cancel before start on every
        // request means a repeat request never runs on top of a countdown still in progress.
        if (timeCount == null) {
            timeCount = new TimeCount(60000, 500, mBtnGetVerifycode, "%1$s秒", "重新验证");
        }
        timeCount.cancel();
        timeCount.start();
    }

    @OnClick(R.id.tv_register_help)
    public void toClientService() {
        UmengEvent.onEvent(UserRegisterActivity.this, "uc_zc_Bzxfw");
        startActivity(new Intent(this, ClientServiceActivity.class));
    }

    @Override
    public void onReceived(String verifyCode) {
        // Called by the SMS receiver with the extracted code, which replaces whatever the user
        // typed in the code field.
        mEtVerifucode.setText(verifyCode);
    }
}
