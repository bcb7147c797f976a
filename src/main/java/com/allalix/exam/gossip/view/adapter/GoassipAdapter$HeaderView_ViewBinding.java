/*
 * Wires GoassipAdapter.HeaderView to its layout: the constructor looks up each view by id in the
 * source view and stores it in the matching holder field, and unbind sets every one of those
 * fields back to null. The ButterKnife Utils lookups fail when a required id is absent, so the
 * header layout must contain all nine ids. unbind may run only once per binding.
 */
package com.allalix.exam.gossip.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class GoassipAdapter$HeaderView_ViewBinding implements Unbinder {
  private GoassipAdapter.HeaderView target;

  @UiThread
  public GoassipAdapter$HeaderView_ViewBinding(GoassipAdapter.HeaderView target, View source) {
    // Kept so that unbind can later clear the fields of this same holder.
    this.target = target;

    // The quoted field description is only used in the error message when the lookup fails.
    target.mTopTipLayout = Utils.findRequiredViewAsType(source, R.id.topTipLl, "field 'mTopTipLayout'", RelativeLayout.class);
    target.mExamDes = Utils.findRequiredViewAsType(source, R.id.examDes, "field 'mExamDes'", TextView.class);
    target.mClassMaxScore = Utils.findRequiredViewAsType(source, R.id.classMaxScore, "field 'mClassMaxScore'", TextView.class);
    target.mGradeMaxScore = Utils.findRequiredViewAsType(source, R.id.gradeMaxScore, "field 'mGradeMaxScore'", TextView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'mNoDataView'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", LinearLayout.class);
    // topLine and ivHelp are bound as plain View, so no type cast is checked for them.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.ivHelp = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
    target.tvProgressTip = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tvProgressTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoassipAdapter.HeaderView target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mTopTipLayout = null;
    target.mExamDes = null;
    target.mClassMaxScore = null;
    target.mGradeMaxScore = null;
    target.mNoDataView = null;
    target.mHeaderView = null;
    target.topLine = null;
    target.ivHelp = null;
    target.tvProgressTip = null;
  }
}
