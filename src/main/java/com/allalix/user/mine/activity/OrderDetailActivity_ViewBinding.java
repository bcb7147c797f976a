/*
 * Looks up each view that OrderDetailActivity marks with @BindView inside a root view and stores
 * it in the matching field, then clears those fields again on unbind. The one-argument constructor
 * uses the activity window's decor view as the root and hands over to the two-argument one, which
 * does the lookups. ButterKnife's findRequiredView and findRequiredViewAsType throw when an id is
 * missing or has the wrong type, naming the field in the message.
 */
package com.allalix.user.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.user.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; null once unbound.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searching the decor view means the activity's content view must already be set, which
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleContainer.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // mViewLine1 and mLineContainer are plain View fields, so no type is checked for them.
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mRedPacketPriceTv = Utils.findRequiredViewAsType(source, R.id.redPacketPriceTv, "field 'mRedPacketPriceTv'", TextView.class);
    target.mRedPacketContainerRl = Utils.findRequiredViewAsType(source, R.id.redPacketContainerRl, "field 'mRedPacketContainerRl'", RelativeLayout.class);
    target.mLiveCoursePriceTv = Utils.findRequiredViewAsType(source, R.id.liveCoursePriceTv, "field 'mLiveCoursePriceTv'", TextView.class);
    target.mLiveCourseContainerRl = Utils.findRequiredViewAsType(source, R.id.liveCourseContainerRl, "field 'mLiveCourseContainerRl'", RelativeLayout.class);
    target.mXuebiPriceTv = Utils.findRequiredViewAsType(source, R.id.xuebiPriceTv, "field 'mXuebiPriceTv'", TextView.class);
    target.mXuebiContainerRl = Utils.findRequiredViewAsType(source, R.id.xuebiContainerRl, "field 'mXuebiContainerRl'", RelativeLayout.class);
    target.mPayPriceContainerLl = Utils.findRequiredViewAsType(source, R.id.payPriceContainerLl, "field 'mPayPriceContainerLl'", LinearLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTvPriceNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_price_need_pay, "field 'mTvPriceNeedPay'", TextView.class);
    target.mRlNeedPay = Utils.findRequiredViewAsType(source, R.id.rl_need_pay, "field 'mRlNeedPay'", RelativeLayout.class);
    target.mLineContainer = Utils.findRequiredView(source, R.id.lineContainer, "field 'mLineContainer'");
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPayQueren = Utils.findRequiredViewAsType(source, R.id.tv_pay_queren, "field 'mTvPayQueren'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mTitle = null;
    target.mTvGoodName = null;
    target.mTvPrice = null;
    target.mViewLine1 = null;
    target.mRedPacketPriceTv = null;
    target.mRedPacketContainerRl = null;
    target.mLiveCoursePriceTv = null;
    target.mLiveCourseContainerRl = null;
    target.mXuebiPriceTv = null;
    target.mXuebiContainerRl = null;
    target.mPayPriceContainerLl = null;
    target.mConstraintLayout = null;
    target.mTvPriceNeedPay = null;
    target.mRlNeedPay = null;
    target.mLineContainer = null;
    target.mTvPayType = null;
    target.mTvPayQueren = null;
  }
}
