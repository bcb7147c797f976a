/*
 * Last step of the password change. It takes the phone number and phone token passed by the
 * verification screen, lets the user type a new password twice, and sends all four values to the
 * reset presenter. The confirm button starts unclickable and faded, and two text watchers make it
 * clickable only while both fields hold text. On success the presenter calls startLogin, which
 * shows a toast and opens the login screen.
 */
package com.allalix.user.pwd.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.YxButton;
import com.allalix.user.R;
import com.allalix.user.pwd.presenter.ResetPwdContract;
import com.allalix.user.pwd.presenter.ResetPwdPresenter;
import com.allalix.utils.ToastUtils;

public class ChangePwdResetActivity extends BaseActivity implements ResetPwdContract.View {

  /**
   * Both keys are filled by ChangePwdSafeActivity.gotoResetPwd when it starts this screen.
   */
  public static final String PHONE_TOKEN_KEY = "phone_token";
  public static final String PHONE_NUMBER_KEY = "phone_number";
  private String phoneToken;
  private String phoneNumber;
  private EditText pwdEditText, pwdAgainEditText;
  private String newPwd;
  private String newPwdAgain;
  private YxButton confirmButton;
  ResetPwdContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_reset_pwd, R.id.title);
    phoneToken = getIntent().getStringExtra(PHONE_TOKEN_KEY);
    phoneNumber = getIntent().getStringExtra(PHONE_NUMBER_KEY);
    presenter = new ResetPwdPresenter(this);
    initViews();
  }

  private void initViews() {
    pwdEditText = findViewById(R.id.et_pwd);
    pwdAgainEditText = findViewById(R.id.et_pwd_again);
    confirmButton = findViewById(R.id.btn_confirm);
    confirmButton.setOnClickListener((v) -> {
      UmengEvent.onEvent(ChangePwdResetActivity.this, "uc_xgmm_Bqr");
      newPwd = pwdEditText.getText().toString();
      newPwdAgain = pwdAgainEditText.getText().toString();
      // Both entries are sent as typed; this screen never checks whether they match.
      presenter.resetPwd(phoneNumber, phoneToken, newPwd, newPwdAgain);
    });
    // The button stays unclickable and faded until both fields hold text.
    confirmButton.setClickable(false);
    confirmButton.setTextColor(getResources().getColor(R.color.c01_a50));

    pwdEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Takes a snapshot of the other field before each edit, so onTextChanged can weigh this
        // field's new text against it.
        newPwdAgain = pwdAgainEditText.getText().toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: the other field holds "abc" and this one becomes "a", so the button turns
        // clickable; clearing this field, or an empty other field, makes it unclickable again.
        if (!TextUtils.isEmpty(newPwdAgain)) {
          if (s.toString().length() > 0) {
            confirmButton.setClickable(true);
            confirmButton.setTextColor(getResources().getColor(R.color.c01));
          } else {
            confirmButton.setClickable(false);
            confirmButton.setTextColor(getResources().getColor(R.color.c01_a50));
          }
        } else {
          confirmButton.setClickable(false);
          confirmButton.setTextColor(getResources().getColor(R.color.c01_a50));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    pwdAgainEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Mirrors the first watcher with the two fields' roles swapped, so an edit to either field
        // updates the button.
        newPwd = pwdEditText.getText().toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(newPwd)) {
          if (s.toString().length() > 0) {
            confirmButton.setClickable(true);
            confirmButton.setTextColor(getResources().getColor(R.color.c01));
          } else {
            confirmButton.setClickable(false);
            confirmButton.setTextColor(getResources().getColor(R.color.c01_a50));
          }
        } else {
          confirmButton.setClickable(false);
          confirmButton.setTextColor(getResources().getColor(R.color.c01_a50));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

  }

  @Override
  public void startLogin() {
    ToastUtils.showToast(this, "重置密码成功，请用新密码登录！");
    HfsApp.getInstance().getIntentHelp().startLogin(this, false);
  }
}
