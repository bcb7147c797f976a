/*
 * Binds the fragment's four annotated views from the inflated layout and sends moreTv clicks to
 * buyRankAnalysis. unbind is allowed once per binding. It clears the fields and the click listener
 * so the fragment keeps no view references after onDestroyView.
 */
package com.allalix.exam.report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class GuideM3Fragment_ViewBinding implements Unbinder {
  private GuideM3Fragment target;

  private View buyRankView;

  @UiThread
  public GuideM3Fragment_ViewBinding(final GuideM3Fragment target, View source) {
    this.target = target;

    View view;
    target.mM3OptionLy = Utils.findRequiredViewAsType(source, R.id.m3OptionLy, "field 'mM3OptionLy'", LinearLayout.class);
    target.mM3ContentLy = Utils.findRequiredViewAsType(source, R.id.m3ContentLy, "field 'mM3ContentLy'", LinearLayout.class);
    target.mGuideLy = Utils.findRequiredViewAsType(source, R.id.guideLy, "field 'mGuideLy'", LinearLayout.class);
    // moreTv is kept so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.moreTv, "field 'mMoreTv' and method 'buyRankAnalysis'");
    target.mMoreTv = Utils.castView(view, R.id.moreTv, "field 'mMoreTv'", TextView.class);
    buyRankView = view;
    // The debouncing listener drops repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyRankAnalysis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideM3Fragment target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mM3OptionLy = null;
    target.mM3ContentLy = null;
    target.mGuideLy = null;
    target.mMoreTv = null;

    buyRankView.setOnClickListener(null);
    buyRankView = null;
  }
}
