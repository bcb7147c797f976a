/*
 * Looks up each view both history cards share, by id, and stores it in the holder's fields. unbind
 * releases the holder once.
 */
package com.allalix.exam.history.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;

/** Binds the views both history cards share (also used for the item card, which adds none). */
public class HistoryExamAdapter$BaseExamViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can clear it and detect a second call.
   */
  private HistoryExamAdapter.BaseExamViewHolder target;

  @UiThread
  public HistoryExamAdapter$BaseExamViewHolder_ViewBinding(HistoryExamAdapter.BaseExamViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted field text names the field in that error. The same holds for each
    // lookup below.
    target.mPkTv = Utils.findRequiredViewAsType(source, R.id.pkTv, "field 'mPkTv'", TextView.class);
    target.mCrossTv = Utils.findRequiredViewAsType(source, R.id.crossTv, "field 'mCrossTv'", TextView.class);
    target.mSimulationTv = Utils.findRequiredViewAsType(source, R.id.simulationTv, "field 'mSimulationTv'", TextView.class);
    target.mGossipTv = Utils.findRequiredViewAsType(source, R.id.gossipTv, "field 'mGossipTv'", TextView.class);
    target.mLiankaoTv = Utils.findRequiredViewAsType(source, R.id.liankaoTv, "field 'mLiankaoTv'", TextView.class);
    target.mLoseAnalysisDt = Utils.findRequiredViewAsType(source, R.id.loseAnalysisDt, "field 'mLoseAnalysisDt'", Button.class);
    target.mScoreAnalysisDt = Utils.findRequiredViewAsType(source, R.id.scoreAnalysisDt, "field 'mScoreAnalysisDt'", Button.class);
    target.mTeacherCommentIv = Utils.findRequiredViewAsType(source, R.id.teacher_comment_iv, "field 'mTeacherCommentIv'", ImageView.class);
    target.mExamTypeTv = Utils.findRequiredViewAsType(source, R.id.exam_type_tv, "field 'mExamTypeTv'", TextView.class);
    target.mHelpTv = Utils.findRequiredViewAsType(source, R.id.help_tv, "field 'mHelpTv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    // mJiRl, mLine and mTabLl are looked up without a type, so they are plain Views.
    target.mJiRl = Utils.findRequiredView(source, R.id.ji_rl, "field 'mJiRl'");
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mOpenTv = Utils.findRequiredViewAsType(source, R.id.open_tv, "field 'mOpenTv'", TextView.class);
    target.mTabLl = Utils.findRequiredView(source, R.id.tabLl, "field 'mTabLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Subclasses that override this must call it, as CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
