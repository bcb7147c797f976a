/*
 * Connects the login activity's layout to its fields and click handlers, and undoes that link
 * later. The constructor looks up every required view by id, casts it into the matching field, and
 * gives five clickable views debouncing listeners that call activity methods. It keeps those five
 * views so that unbind can detach their listeners later. Unbind clears the target, every field and
 * every listener, and only the first call succeeds.
 */
package com.allalix.user.start.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.ui.YxEditText;
import com.allalix.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Only the views that have click handlers are kept here, so that unbind can remove their
   * listeners. Views bound only to fields need no reference in this class.
   */
  private View ivShowPopView;

  private View tvLoginUserHelpView;

  private View goParentTvView;

  private View wechatLoginBtnView;

  private View agreementTvStudentView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity layout. The
    // content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. Butter Knife's Utils throws IllegalStateException when an id is
    // missing and uses the description string to name the field. The AsType form also checks the
    // view's class.
    target.mTvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'mTvVersionInfo'", TextView.class);
    target.mBtnTestAccount = Utils.findRequiredViewAsType(source, R.id.btn_test_account, "field 'mBtnTestAccount'", Button.class);
    target.mCbRelease = Utils.findRequiredViewAsType(source, R.id.cb_release, "field 'mCbRelease'", CheckBox.class);
    target.mEtLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mEtLoginAccount'", YxEditText.class);
    // A clickable view is handled in four steps: find the raw view once, cast it into the field,
    // store it for unbind, then attach a listener that calls the activity method. Butter Knife's
    // debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched.
    view = Utils.findRequiredView(source, R.id.iv_show_pop, "field 'mIvShowPop' and method 'showWindow'");
    target.mIvShowPop = Utils.castView(view, R.id.iv_show_pop, "field 'mIvShowPop'", ImageView.class);
    ivShowPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showWindow();
      }
    });
    // This view is bound as a plain View, so no class check is made for this id.
    target.mLineLogin = Utils.findRequiredView(source, R.id.line_login, "field 'mLineLogin'");
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", YxEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_user_help, "field 'mTvLoginUserHelp' and method 'toClientService'");
    target.mTvLoginUserHelp = Utils.castView(view, R.id.tv_login_user_help, "field 'mTvLoginUserHelp'", TextView.class);
    tvLoginUserHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClientService();
      }
    });
    target.mTvLoginForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_pwd, "field 'mTvLoginForgetPwd'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_parent_tv, "field 'mGoParentTv' and method 'goParent'");
    target.mGoParentTv = Utils.castView(view, R.id.go_parent_tv, "field 'mGoParentTv'", TextView.class);
    goParentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goParent();
      }
    });
    target.mLlOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'mLlOtherLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wechat_login_btn, "field 'mWechateLoginBen' and method 'wechatLogin'");
    target.mWechateLoginBen = Utils.castView(view, R.id.wechat_login_btn, "field 'mWechateLoginBen'", ImageView.class);
    wechatLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatLogin();
      }
    });
    target.mAgreementLlStudent = Utils.findRequiredViewAsType(source, R.id.agreementLlStudent, "field 'mAgreementLlStudent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agreementTvStudent, "field 'mAgreementTvStudent' and method 'openAgreementStudent'");
    target.mAgreementTvStudent = Utils.castView(view, R.id.agreementTvStudent, "field 'mAgreementTvStudent'", TextView.class);
    agreementTvStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAgreementStudent();
      }
    });
    target.mRlTiaoKuan = Utils.findRequiredViewAsType(source, R.id.rl_tiaokuan, "field 'mRlTiaoKuan'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", AdvancedWebView.class);
    target.mTvNotAgree = Utils.findRequiredViewAsType(source, R.id.tv_not_agree, "field 'mTvNotAgree'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.agreementIv, "field 'mAgreementIv'", ImageView.class);
    target.mBrowserProgressBar = Utils.findRequiredViewAsType(source, R.id.browser_progress_bar, "field 'mBrowserProgressBar'", BrowserProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before anything else, so a second call sees null and throws
    // instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views that belonged to the bound
    // layout.
    target.mTvVersionInfo = null;
    target.mBtnTestAccount = null;
    target.mCbRelease = null;
    target.mEtLoginAccount = null;
    target.mIvShowPop = null;
    target.mLineLogin = null;
    target.mEtLoginPwd = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mTvLoginUserHelp = null;
    target.mTvLoginForgetPwd = null;
    target.mRootView = null;
    target.mGoParentTv = null;
    target.mLlOtherLogin = null;
    target.mWechateLoginBen = null;
    target.mAgreementLlStudent = null;
    target.mAgreementTvStudent = null;
    target.mRlTiaoKuan = null;
    target.mWebView = null;
    target.mTvNotAgree = null;
    target.mTvAgree = null;
    target.mAgreementIv = null;
    target.mBrowserProgressBar = null;

    // Each anonymous listener captures the activity, so the listeners are detached first and the
    // stored views are then released.
    ivShowPopView.setOnClickListener(null);
    ivShowPopView = null;
    tvLoginUserHelpView.setOnClickListener(null);
    tvLoginUserHelpView = null;
    goParentTvView.setOnClickListener(null);
    goParentTvView = null;
    wechatLoginBtnView.setOnClickListener(null);
    wechatLoginBtnView = null;
    agreementTvStudentView.setOnClickListener(null);
    agreementTvStudentView = null;
  }
}
