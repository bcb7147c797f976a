/*
 * Binds the header card: the shared views first, through the super constructor, then the header's
 * own score, full-score, top and placeholder views.
 */
package com.allalix.exam.history.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.allalix.exam.R;

/** The header card's bindings: the shared ones plus its score and top views. */
public class HistoryExamAdapter$HeadViewHolder_ViewBinding extends HistoryExamAdapter$BaseExamViewHolder_ViewBinding {

  @UiThread
  public HistoryExamAdapter$HeadViewHolder_ViewBinding(HistoryExamAdapter.HeadViewHolder target, View source) {
    // Must come first, so the shared fields are set before the header's views; a missing shared
    // view throws before any header lookup.
    super(target, source);
    target.mCloseTv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'mCloseTv'", TextView.class);
    target.mTvScoreContent = Utils.findRequiredViewAsType(source, R.id.tv_score_content, "field 'mTvScoreContent'", LinearLayout.class);
    target.mTvManfenScore = Utils.findRequiredViewAsType(source, R.id.tv_manfen_score, "field 'mTvManfenScore'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", RelativeLayout.class);
    target.mOriginScoreTv = Utils.findRequiredViewAsType(source, R.id.origin_score_tv, "field 'mOriginScoreTv'", TextView.class);
    // No unbind override: unbinding uses the base version, which clears its stored target.
    target.mPlaceholderView = Utils.findRequiredView(source, R.id.placeholderView, "field 'mPlaceholderView'");
  }
}
