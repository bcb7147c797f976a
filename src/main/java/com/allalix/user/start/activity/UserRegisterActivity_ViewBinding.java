/*
 * Binds the registration activity's layout to its fields and wires one click handler. The
 * constructor looks up each required view by id and casts it into its field. For the help text it
 * also stores the view and attaches a debouncing listener that calls the activity's
 * toClientService method. Unbind reverses all of this once and throws on any later call.
 */
package com.allalix.user.start.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.button.YxButtonHN;
import com.allalix.button.YxButtonOQ;
import com.allalix.ui.YxEditText;
import com.allalix.user.R;
import com.allalix.yxdnaui.YxTitleBar1b;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  private UserRegisterActivity target;

  /**
   * This is the only view with a click handler, so it is kept so that unbind can detach the
   * listener.
   */
  private View toClientServiceView;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Searches from the decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar1b.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", YxEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", YxEditText.class);
    target.mEtVerifucode = Utils.findRequiredViewAsType(source, R.id.et_verifucode, "field 'mEtVerifucode'", YxEditText.class);
    target.mBtnGetVerifycode = Utils.findRequiredViewAsType(source, R.id.btn_get_verifycode, "field 'mBtnGetVerifycode'", YxButtonHN.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", YxButtonOQ.class);
    // The help text is both a field and a click target. It is found once, cast, stored, and given
    // a listener that forwards to toClientService.
    view = Utils.findRequiredView(source, R.id.tv_register_help, "field 'mTvRegisterHelp' and method 'toClientService'");
    target.mTvRegisterHelp = Utils.castView(view, R.id.tv_register_help, "field 'mTvRegisterHelp'", TextView.class);
    toClientServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClientService();
      }
    });
    target.mTvNotReceiveVerifycode = Utils.findRequiredViewAsType(source, R.id.tv_not_receive_verifycode, "field 'mTvNotReceiveVerifycode'", TextView.class);
    target.mAgreementLl = Utils.findRequiredViewAsType(source, R.id.agreementLl, "field 'mAgreementLl'", LinearLayout.class);
    target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.agreementIv, "field 'mAgreementIv'", ImageView.class);
    target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.agreementTv, "field 'mAgreementTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterActivity target = this.target;
    // Nulling the target first makes a repeat call throw. The fields are then cleared, and finally
    // the listener, which holds the activity, is detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEtPhoneNumber = null;
    target.mEtPwd = null;
    target.mEtVerifucode = null;
    target.mBtnGetVerifycode = null;
    target.mBtnNext = null;
    target.mTvRegisterHelp = null;
    target.mTvNotReceiveVerifycode = null;
    target.mAgreementLl = null;
    target.mAgreementIv = null;
    target.mAgreementTv = null;

    toClientServiceView.setOnClickListener(null);
    toClientServiceView = null;
  }
}
