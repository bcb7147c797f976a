/*
 * Binds RankAnalysisConsumeFragment's views with ButterKnife. The constructor finds the tip text
 * and the banner in the source view, assigns them to the fragment's fields and routes banner
 * clicks to sampleReport. unbind reverses this by clearing both fields and the listener, and it
 * may run only once.
 */
package com.allalix.user.exchange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.ui.PercentImageView;
import com.allalix.user.R;

public class RankAnalysisConsumeFragment_ViewBinding implements Unbinder {
  private RankAnalysisConsumeFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View pivBannerView;

  @UiThread
  public RankAnalysisConsumeFragment_ViewBinding(final RankAnalysisConsumeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView-style lookups throw if the id is absent from the layout, naming the field
    // in the message.
    target.mSweetTipTv = Utils.findRequiredViewAsType(source, R.id.sweetTipTv, "field 'mSweetTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.piv_banner, "field 'mPivBanner' and method 'sampleReport'");
    target.mPivBanner = Utils.castView(view, R.id.piv_banner, "field 'mPivBanner'", PercentImageView.class);
    pivBannerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sampleReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAnalysisConsumeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSweetTipTv = null;
    target.mPivBanner = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    pivBannerView.setOnClickListener(null);
    pivBannerView = null;
  }
}
