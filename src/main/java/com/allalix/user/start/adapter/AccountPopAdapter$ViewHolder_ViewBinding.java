/*
 * Binds the three row views of an AccountPopAdapter.ViewHolder by looking each one up by id in the
 * inflated row. The constructor fills the holder's fields. unbind nulls those fields and the
 * stored target, so calling unbind a second time throws.
 */
package com.allalix.user.start.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.user.R;

public class AccountPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountPopAdapter.ViewHolder target;

  @UiThread
  public AccountPopAdapter$ViewHolder_ViewBinding(AccountPopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // field name is used in that error message.
    target.mTvPopAccount = Utils.findRequiredViewAsType(source, R.id.tv_pop_account, "field 'mTvPopAccount'", TextView.class);
    target.mIvPopAccountClear = Utils.findRequiredViewAsType(source, R.id.iv_pop_account_clear, "field 'mIvPopAccountClear'", ImageView.class);
    target.mVBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'mVBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPopAccount = null;
    target.mIvPopAccountClear = null;
    target.mVBottomLine = null;
  }
}
