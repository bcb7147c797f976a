/*
 * Collects a new password and its repeat, then hands both to the presenter with the phone number
 * from the launching intent; the presenter decides what follows. The title bar's close action and
 * the presenter both leave the screen through startMain, which opens the main activity in a fresh
 * task.
 */
package com.allalix.user.pwd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.user.pwd.presenter.ActiveChangePwdContract;
import com.allalix.user.pwd.presenter.ActiveChangePwdPresenter;

public class ActiveChangePwdActivity extends BaseActivity implements View.OnClickListener,
    ActiveChangePwdContract.View {

  /**
   * Intent extra key whose value is the phone number read in onCreate.
   */
  public static final String OLD_SECRET_KEY = "phone_number";
  private String phoneNumber;
  private EditText pwdEditText, pwdAgainEditText;
  ActiveChangePwdContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_active_change_pwd);
    phoneNumber = getIntent().getStringExtra(OLD_SECRET_KEY);
    initTitleBar();
    initViews();
    // The presenter is created last and is used only from the confirm click, which cannot fire
    // before onCreate returns.
    presenter = new ActiveChangePwdPresenter(this);
  }

  private void initViews() {
    pwdEditText = findViewById(R.id.et_pwd);
    pwdAgainEditText = findViewById(R.id.et_pwd_again);
    findViewById(R.id.btn_confirm).setOnClickListener(this);
  }

  private void initTitleBar() {
    YxTitleBar titleBar = findViewById(R.id.title);
    titleBar.setLeftText(R.string.close, (YxTitleBar.OnLeftButtonClickListener) view -> startMain());
  }


  @Override
  public void startMain() {
    // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back from the main
    // screen cannot return here.
    ARouter.getInstance().build("/app/mainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    finish();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_confirm) {
      String pwd = pwdEditText.getText().toString();
      String pwdAgain = pwdAgainEditText.getText().toString();
      // The raw text of both fields is passed on; matching and validating the two entries is left
      // to the presenter.
      presenter.changePwd(phoneNumber, pwd, pwdAgain);
    }
  }
}
