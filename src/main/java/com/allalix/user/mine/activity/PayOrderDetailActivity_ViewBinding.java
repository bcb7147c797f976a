/*
 * Connects PayOrderDetailActivity to the views of its layout. The constructor looks up each view
 * by resource id, casts it to the field's type and stores it on the activity, and wires the cancel
 * and pay buttons to the activity's cancelOrder and payOrder handlers. unbind undoes this by
 * nulling every field and removing both click listeners. Construction must follow the activity's
 * setContentView so that the ids can be found, and unbind may run only once per binding.
 */
package com.allalix.user.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.button.YxButtonF;
import com.allalix.button.YxButtonH;
import com.allalix.hfs.view.MixtureTextView;
import com.allalix.user.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class PayOrderDetailActivity_ViewBinding implements Unbinder {
  private PayOrderDetailActivity target;

  /**
   * Kept only so that unbind can detach the cancel button's listener, which captures the activity.
   */
  private View cancelOrderView;

  /**
   * Kept only so that unbind can detach the pay button's listener, which also captures the
   * activity.
   */
  private View toPayView;

  @UiThread
  public PayOrderDetailActivity_ViewBinding(PayOrderDetailActivity target) {
    // Searches from the window's decor view, so any view in the whole window with a matching id is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderDetailActivity_ViewBinding(final PayOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException naming the quoted field when the id
    // is absent from source, and the cast fails when the view has another type. A layout change
    // therefore breaks binding here, rather than later with a null field.
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelOrderTv, "field 'mCancelOrderBtn' and method 'cancelOrder'");
    target.mCancelOrderBtn = Utils.castView(view, R.id.cancelOrderTv, "field 'mCancelOrderBtn'", YxButtonH.class);
    cancelOrderView = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // finished handling the previous one, so a quick double tap calls cancelOrder once; the tapped
    // view is passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelOrder(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toPayTv, "field 'mToPayTv' and method 'payOrder'");
    target.mToPayTv = Utils.castView(view, R.id.toPayTv, "field 'mToPayTv'", YxButtonF.class);
    toPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // payOrder takes no argument, unlike cancelOrder, so the clicked view is not passed on.
        target.payOrder();
      }
    });
    target.mTopBgIv = Utils.findRequiredViewAsType(source, R.id.topBgIv, "field 'mTopBgIv'", ImageView.class);
    target.mWaitPayLl = Utils.findRequiredViewAsType(source, R.id.wait_pay_ll, "field 'mWaitPayLl'", LinearLayout.class);
    target.mWaitPayTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_tv, "field 'mWaitPayTv'", TextView.class);
    target.mTimeWaitPayTv = Utils.findRequiredViewAsType(source, R.id.time_wait_pay_tv, "field 'mTimeWaitPayTv'", TextView.class);
    target.mPayContentTv = Utils.findRequiredViewAsType(source, R.id.payContentTv, "field 'mPayContentTv'", MixtureTextView.class);
    target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.labelTv, "field 'mLabelTv'", TextView.class);
    target.mPayTimeTv = Utils.findRequiredViewAsType(source, R.id.payTimeTv, "field 'mPayTimeTv'", TextView.class);
    target.mPayTypeTv = Utils.findRequiredViewAsType(source, R.id.payTypeTv, "field 'mPayTypeTv'", TextView.class);
    target.mPayPriceContainerLl = Utils.findRequiredViewAsType(source, R.id.payPriceContainerLl, "field 'mPayPriceContainerLl'", LinearLayout.class);
    target.mTotalPriceContainerRl = Utils.findRequiredViewAsType(source, R.id.totalPriceContainerRl, "field 'mTotalPriceContainerRl'", RelativeLayout.class);
    target.mPayPriceTv = Utils.findRequiredViewAsType(source, R.id.payPriceTv, "field 'mPayPriceTv'", TextView.class);
    target.mRedPacketContainerRl = Utils.findRequiredViewAsType(source, R.id.redPacketContainerRl, "field 'mRedPacketContainerRl'", RelativeLayout.class);
    target.mRedPacketPriceTv = Utils.findRequiredViewAsType(source, R.id.redPacketPriceTv, "field 'mRedPacketPriceTv'", TextView.class);
    target.mLiveCourseContainerRl = Utils.findRequiredViewAsType(source, R.id.liveCourseContainerRl, "field 'mLiveCourseContainerRl'", RelativeLayout.class);
    target.mLiveCoursePriceTv = Utils.findRequiredViewAsType(source, R.id.liveCoursePriceTv, "field 'mLiveCoursePriceTv'", TextView.class);
    target.mXuebiContainerRl = Utils.findRequiredViewAsType(source, R.id.xuebiContainerRl, "field 'mXuebiContainerRl'", RelativeLayout.class);
    target.mXuebiPriceTv = Utils.findRequiredViewAsType(source, R.id.xuebiPriceTv, "field 'mXuebiPriceTv'", TextView.class);
    target.mPaidOrWaitTv = Utils.findRequiredViewAsType(source, R.id.paid_or_wait_tv, "field 'mPaidOrWaitTv'", TextView.class);
    target.mRealPriceTv = Utils.findRequiredViewAsType(source, R.id.realPriceTv, "field 'mRealPriceTv'", TextView.class);
    target.mXitongZSTv = Utils.findRequiredViewAsType(source, R.id.xitongZSTv, "field 'mXitongZSTv'", TextView.class);
    target.mNoteDetailContainerLl = Utils.findRequiredViewAsType(source, R.id.noteDetailContainerLl, "field 'mNoteDetailContainerLl'", LinearLayout.class);
    target.mNoteName = Utils.findRequiredViewAsType(source, R.id.noteName, "field 'mNoteName'", TextView.class);
    target.mNotePhone = Utils.findRequiredViewAsType(source, R.id.notePhone, "field 'mNotePhone'", TextView.class);
    target.mNoteGrade = Utils.findRequiredViewAsType(source, R.id.noteGrade, "field 'mNoteGrade'", TextView.class);
    target.mNoteSubject = Utils.findRequiredViewAsType(source, R.id.noteSubject, "field 'mNoteSubject'", TextView.class);
    target.mNoteExtra = Utils.findRequiredViewAsType(source, R.id.noteExtra, "field 'mNoteExtra'", TextView.class);
    target.mNoteFuDaoPhone = Utils.findRequiredViewAsType(source, R.id.noteFuDaoPhone, "field 'mNoteFuDaoPhone'", TextView.class);
    target.mNoteFuDaoWechat = Utils.findRequiredViewAsType(source, R.id.noteFuDaoWechat, "field 'mNoteFuDaoWechat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderDetailActivity target = this.target;
    // A second call fails fast here instead of nulling fields twice; target is cleared first so
    // that the cleared state is recorded before the rest runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views that outlive its window.
    target.mRlBottom = null;
    target.mCancelOrderBtn = null;
    target.mToPayTv = null;
    target.mTopBgIv = null;
    target.mWaitPayLl = null;
    target.mWaitPayTv = null;
    target.mTimeWaitPayTv = null;
    target.mPayContentTv = null;
    target.mLabelTv = null;
    target.mPayTimeTv = null;
    target.mPayTypeTv = null;
    target.mPayPriceContainerLl = null;
    target.mTotalPriceContainerRl = null;
    target.mPayPriceTv = null;
    target.mRedPacketContainerRl = null;
    target.mRedPacketPriceTv = null;
    target.mLiveCourseContainerRl = null;
    target.mLiveCoursePriceTv = null;
    target.mXuebiContainerRl = null;
    target.mXuebiPriceTv = null;
    target.mPaidOrWaitTv = null;
    target.mRealPriceTv = null;
    target.mXitongZSTv = null;
    target.mNoteDetailContainerLl = null;
    target.mNoteName = null;
    target.mNotePhone = null;
    target.mNoteGrade = null;
    target.mNoteSubject = null;
    target.mNoteExtra = null;
    target.mNoteFuDaoPhone = null;
    target.mNoteFuDaoWechat = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, and the saved
    // views are then released as well.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    toPayView.setOnClickListener(null);
    toPayView = null;
  }
}
