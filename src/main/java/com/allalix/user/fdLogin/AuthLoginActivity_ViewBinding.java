/*
 * Performs ButterKnife's view binding for AuthLoginActivity. It looks up each annotated view under
 * the given root, assigns it to the activity's field, and wires click views to showWindow, back
 * and wechatLogin. The one-argument constructor uses the window's decor view as the root. unbind
 * reverses this by clearing the fields and click listeners, and it may run only once.
 */
package com.allalix.user.fdLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.ui.YxEditText;
import com.allalix.user.R;

public class AuthLoginActivity_ViewBinding implements Unbinder {
  private AuthLoginActivity target;

  /**
   * The click views are kept here so unbind can remove their listeners.
   */
  private View wechatLoginView;

  private View showPopView;

  private View backView;

  @UiThread
  public AuthLoginActivity_ViewBinding(AuthLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthLoginActivity_ViewBinding(final AuthLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mTvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'mTvVersionInfo'", TextView.class);
    target.mBtnTestAccount = Utils.findRequiredViewAsType(source, R.id.btn_test_account, "field 'mBtnTestAccount'", Button.class);
    target.mFlLoginLogo = Utils.findRequiredViewAsType(source, R.id.fl_login_logo, "field 'mFlLoginLogo'", FrameLayout.class);
    target.mCbRelease = Utils.findRequiredViewAsType(source, R.id.cb_release, "field 'mCbRelease'", CheckBox.class);
    target.mEtLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mEtLoginAccount'", YxEditText.class);
    // iv_show_pop is both a field and a click target, so it is fetched once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_show_pop, "field 'mIvShowPop' and method 'showWindow'");
    target.mIvShowPop = Utils.castView(view, R.id.iv_show_pop, "field 'mIvShowPop'", ImageView.class);
    showPopView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens the popup
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWindow();
      }
    });
    target.mLineLogin = Utils.findRequiredView(source, R.id.line_login, "field 'mLineLogin'");
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", YxEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    // back_iv and wechat_login_btn are bound for clicks only and are not stored in activity
    // fields.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_btn, "method 'wechatLogin'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthLoginActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionInfo = null;
    target.mBtnTestAccount = null;
    target.mFlLoginLogo = null;
    target.mCbRelease = null;
    target.mEtLoginAccount = null;
    target.mIvShowPop = null;
    target.mLineLogin = null;
    target.mEtLoginPwd = null;
    target.mBtnLogin = null;
    target.mRootView = null;

    // Clearing the listeners stops these views from calling into the released activity.
    showPopView.setOnClickListener(null);
    showPopView = null;
    backView.setOnClickListener(null);
    backView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
  }
}
