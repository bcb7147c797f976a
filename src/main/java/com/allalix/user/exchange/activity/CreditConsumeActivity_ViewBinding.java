/*
 * Binds CreditConsumeActivity's view fields by id and attaches seven click handlers that forward
 * to the activity's methods. Each handler is a DebouncingOnClickListener, so quick repeated taps
 * are debounced. The clicked views are stored in this binding so unbind can detach their
 * listeners; it then nulls the activity's fields, and after that the binding can no longer be
 * used.
 */
package com.allalix.user.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.user.R;

public class CreditConsumeActivity_ViewBinding implements Unbinder {
  private CreditConsumeActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners; three of
   * them have no matching field on the activity.
   */
  private View creditBuyView;
  private View xuebiBuyView;
  private View immediatelyUseView;
  private View tobeMemberView;
  private View earnCreditView;
  private View earnXuebiView;
  private View goParentView;

  @UiThread
  public CreditConsumeActivity_ViewBinding(CreditConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it and call the activity's methods.
   */
  @UiThread
  public CreditConsumeActivity_ViewBinding(final CreditConsumeActivity target, View source) {
    this.target = target;

    View view;
    target.mCardNameTv = Utils.findRequiredViewAsType(source, R.id.cardNameTv, "field 'mCardNameTv'", TextView.class);
    target.mNeedXuebiCountTv = Utils.findRequiredViewAsType(source, R.id.needXuebiCountTv, "field 'mNeedXuebiCountTv'", TextView.class);
    target.mCardCountTv = Utils.findRequiredViewAsType(source, R.id.cardCountTv, "field 'mCardCountTv'", TextView.class);
    // Views that fill a field and also carry a click are looked up with findRequiredView and then
    // castView, so a failed lookup names both the field and the method.
    View creditBuyBtn = Utils.findRequiredView(source, R.id.creditBuyBtn, "field 'mCreditBuyBtn' and method 'creditBuy'");
    target.mCreditBuyBtn = Utils.castView(creditBuyBtn, R.id.creditBuyBtn, "field 'mCreditBuyBtn'", Button.class);
    creditBuyView = creditBuyBtn;
    creditBuyBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.creditBuy();
      }
    });
    View xuebiBuyBtn = Utils.findRequiredView(source, R.id.xuebiBuyBtn, "field 'mXuebiBuyBtn' and method 'xuebiBuy'");
    target.mXuebiBuyBtn = Utils.castView(xuebiBuyBtn, R.id.xuebiBuyBtn, "field 'mXuebiBuyBtn'", Button.class);
    xuebiBuyView = xuebiBuyBtn;
    xuebiBuyBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xuebiBuy();
      }
    });
    target.mBuyCardLy = Utils.findRequiredViewAsType(source, R.id.buyCardLy, "field 'mBuyCardLy'", LinearLayout.class);
    View immediatelyUseBtn = Utils.findRequiredView(source, R.id.immediatelyUseBtn, "field 'mImmediatelyUseBtn' and method 'useCard'");
    target.mImmediatelyUseBtn = Utils.castView(immediatelyUseBtn, R.id.immediatelyUseBtn, "field 'mImmediatelyUseBtn'", Button.class);
    immediatelyUseView = immediatelyUseBtn;
    immediatelyUseBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useCard();
      }
    });
    target.mCreditCountTv = Utils.findRequiredViewAsType(source, R.id.creditCountTv, "field 'mCreditCountTv'", TextView.class);
    target.mXuebiCountTv = Utils.findRequiredViewAsType(source, R.id.xuebiCountTv, "field 'mXuebiCountTv'", TextView.class);
    target.mExtendFl = Utils.findRequiredViewAsType(source, R.id.extendFl, "field 'mExtendFl'", FrameLayout.class);
    target.mCreditCountRl = Utils.findRequiredViewAsType(source, R.id.creditCountRl, "field 'mCreditCountRl'", RelativeLayout.class);
    target.mXuebiCountRl = Utils.findRequiredViewAsType(source, R.id.xuebiCountRl, "field 'mXuebiCountRl'", RelativeLayout.class);
    // Typed as a plain View, so no cast is needed.
    target.mTopMiddleLine = Utils.findRequiredView(source, R.id.topMiddleLine, "field 'mTopMiddleLine'");
    View tobeMemberTv = Utils.findRequiredView(source, R.id.tobeMemberTv, "field 'mTobeMemberTv' and method 'tobeMember'");
    target.mTobeMemberTv = Utils.castView(tobeMemberTv, R.id.tobeMemberTv, "field 'mTobeMemberTv'", TextView.class);
    tobeMemberView = tobeMemberTv;
    tobeMemberTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tobeMember();
      }
    });
    target.mMemberLy = Utils.findRequiredViewAsType(source, R.id.memberLy, "field 'mMemberLy'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleContainer.class);
    target.mFreeChanceTv = Utils.findRequiredViewAsType(source, R.id.freeChanceTv, "field 'mFreeChanceTv'", TextView.class);
    target.mLlGoParent = Utils.findRequiredViewAsType(source, R.id.ll_go_parent, "field 'mLlGoParent'", LinearLayout.class);
    target.mLlConsumeHead = Utils.findRequiredViewAsType(source, R.id.ll_consume_head, "field 'mLlConsumeHead'", LinearLayout.class);
    target.mTvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'mTvPayTip'", TextView.class);
    // Views bound only for their click reuse the local view variable, yet each is still stored in
    // its own field for unbind.
    view = Utils.findRequiredView(source, R.id.earnCreditTv, "method 'earnCredit'");
    earnCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.earnCredit();
      }
    });
    view = Utils.findRequiredView(source, R.id.earnXuebiTv, "method 'earnXuebi'");
    earnXuebiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.earnXuebi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_parent, "method 'goParent'");
    goParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goParent();
      }
    });
  }

  /**
   * The target check comes first, so a second unbind throws before any listener is touched. The
   * activity's fields are nulled, and then each stored view loses its listener and the reference
   * to it is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreditConsumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNameTv = null;
    target.mNeedXuebiCountTv = null;
    target.mCardCountTv = null;
    target.mCreditBuyBtn = null;
    target.mXuebiBuyBtn = null;
    target.mBuyCardLy = null;
    target.mImmediatelyUseBtn = null;
    target.mCreditCountTv = null;
    target.mXuebiCountTv = null;
    target.mExtendFl = null;
    target.mCreditCountRl = null;
    target.mXuebiCountRl = null;
    target.mTopMiddleLine = null;
    target.mTobeMemberTv = null;
    target.mMemberLy = null;
    target.mTitle = null;
    target.mFreeChanceTv = null;
    target.mLlGoParent = null;
    target.mLlConsumeHead = null;
    target.mTvPayTip = null;

    creditBuyView.setOnClickListener(null);
    creditBuyView = null;
    xuebiBuyView.setOnClickListener(null);
    xuebiBuyView = null;
    immediatelyUseView.setOnClickListener(null);
    immediatelyUseView = null;
    tobeMemberView.setOnClickListener(null);
    tobeMemberView = null;
    earnCreditView.setOnClickListener(null);
    earnCreditView = null;
    earnXuebiView.setOnClickListener(null);
    earnXuebiView = null;
    goParentView.setOnClickListener(null);
    goParentView = null;
  }
}
