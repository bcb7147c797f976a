/*
 * Ties each @BindView field of ConsumePaymentActivity to the view with its id, and clears those
 * fields again on unbind. Every lookup is required and names its field, so a missing id or a view
 * of the wrong type fails at bind time rather than on first use.
 */
package com.allalix.user.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;

public class ConsumePaymentActivity_ViewBinding implements Unbinder {
  private ConsumePaymentActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView.
   */
  @UiThread
  public ConsumePaymentActivity_ViewBinding(ConsumePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumePaymentActivity_ViewBinding(ConsumePaymentActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar.class);
    target.mTvNameGood = Utils.findRequiredViewAsType(source, R.id.tv_name_good, "field 'mTvNameGood'", TextView.class);
    target.mTvPriceGood = Utils.findRequiredViewAsType(source, R.id.tv_price_good, "field 'mTvPriceGood'", TextView.class);
    target.mTvVipPaytype = Utils.findRequiredViewAsType(source, R.id.tv_vip_paytype, "field 'mTvVipPaytype'", TextView.class);
    target.mRlVipPay = Utils.findRequiredViewAsType(source, R.id.rl_vip_pay, "field 'mRlVipPay'", RelativeLayout.class);
    target.mCbVipXuebi = Utils.findRequiredViewAsType(source, R.id.cb_vip_xuebi, "field 'mCbVipXuebi'", CheckBox.class);
    target.mXueBiContent = Utils.findRequiredViewAsType(source, R.id.xueBiContent, "field 'mXueBiContent'", RelativeLayout.class);
    target.mYueXueCountTv = Utils.findRequiredViewAsType(source, R.id.yueXueCountTv, "field 'mYueXueCountTv'", TextView.class);
    target.mKediKouXueCountTv = Utils.findRequiredViewAsType(source, R.id.kediKouXueCountTv, "field 'mKediKouXueCountTv'", TextView.class);
    target.mTvPriceNeed = Utils.findRequiredViewAsType(source, R.id.tv_price_need, "field 'mTvPriceNeed'", TextView.class);
    target.mTvTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_tiaokuan, "field 'mTvTiaokuan'", TextView.class);
    target.mTvPayQueren = Utils.findRequiredViewAsType(source, R.id.tv_pay_queren, "field 'mTvPayQueren'", TextView.class);
  }

  /**
   * Works only once: target is cleared first, so a second call throws IllegalStateException.
   * Nulling every field releases the activity's view references; no listeners were set, so none
   * need removing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConsumePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvNameGood = null;
    target.mTvPriceGood = null;
    target.mTvVipPaytype = null;
    target.mRlVipPay = null;
    target.mCbVipXuebi = null;
    target.mXueBiContent = null;
    target.mYueXueCountTv = null;
    target.mKediKouXueCountTv = null;
    target.mTvPriceNeed = null;
    target.mTvTiaokuan = null;
    target.mTvPayQueren = null;
  }
}
