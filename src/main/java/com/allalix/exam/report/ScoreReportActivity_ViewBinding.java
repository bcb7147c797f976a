/*
 * Binds ScoreReportActivity's view fields and four click handlers to views in its layout, and
 * releases them again. The constructor looks up each id under a source view, casts the view to the
 * field's type and stores it on the activity. Four views also get debounced listeners that call
 * the activity's goMember, parentSign, closeTransform and goExamEvaluation. Those four views are
 * kept in this object's own fields so unbind can detach their listeners after it nulls the
 * activity's fields. Bind once after the layout is inflated; unbind may be called only once.
 */
package com.allalix.exam.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.MarqueeTextView;
import com.allalix.ui.ProgressView;
import com.allalix.yxdnaui.YxTitleBar1a;

public class ScoreReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, so null marks a
   * binding that has already been released.
   */
  private ScoreReportActivity target;

  /**
   * Kept only so unbind can remove the goMember listener, because the activity's mMemberTv field
   * is nulled before the listeners are detached.
   */
  private View viewMemberTv;

  /**
   * Plays the same role as viewMemberTv, for the signTv view and its parentSign listener.
   */
  private View viewSignTv;

  /**
   * The close-marquee view has no field on the activity, so this reference is the only way unbind
   * can reach it to detach closeTransform.
   */
  private View viewCloseMarquee;

  /**
   * Same as viewCloseMarquee, for ll_exam_evaluation and its goExamEvaluation listener.
   */
  private View viewExamEvaluation;

  /**
   * Binds against the activity window's decor view, so each id is searched across the whole
   * window. Call it only after setContentView; otherwise required views are not found and the
   * lookup throws.
   */
  @UiThread
  public ScoreReportActivity_ViewBinding(ScoreReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call back into the
   * activity. Each required lookup throws an IllegalStateException naming the field or method when
   * the id is absent under source. castView also throws when the view has another type, so the
   * layout and the field types must stay in step.
   */
  @UiThread
  public ScoreReportActivity_ViewBinding(final ScoreReportActivity target, View source) {
    this.target = target;

    // Reused as a scratch holder for the four views that also receive listeners.
    View view;
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.rootRl, "field 'mRootRl'", RelativeLayout.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // memberTv is both a field and a click target, so it is found once, cast for the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.memberTv, "field 'mMemberTv' and method 'goMember'");
    target.mMemberTv = Utils.castView(view, R.id.memberTv, "field 'mMemberTv'", TextView.class);
    viewMemberTv = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a double
    // tap landing in that window runs goMember only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.signTv, "field 'mSignTv' and method 'parentSign'");
    // signTv must be an ImageView in the layout, or castView throws.
    target.mSignTv = Utils.castView(view, R.id.signTv, "field 'mSignTv'", ImageView.class);
    viewSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.parentSign();
      }
    });
    // The remaining fields are plain lookups with no listener. Each id must exist in the layout,
    // and the first missing one stops binding with an exception.
    target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'mTvMarquee'", MarqueeTextView.class);
    target.mLlMarquee = Utils.findRequiredViewAsType(source, R.id.ll_marquee, "field 'mLlMarquee'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", YxTitleBar1a.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'mTvExamName'", TextView.class);
    target.mSignatureIcon = Utils.findRequiredViewAsType(source, R.id.signature_icon, "field 'mSignatureIcon'", ImageView.class);
    target.mScoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'mScoreLayout'", LinearLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mProgressView'", ProgressView.class);
    target.mLlScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    target.mLlScoreOriginal = Utils.findRequiredViewAsType(source, R.id.ll_score_original, "field 'mLlScoreOriginal'", LinearLayout.class);
    target.mTvMineScoreOriginal = Utils.findRequiredViewAsType(source, R.id.tv_mine_score_original, "field 'mTvMineScoreOriginal'", TextView.class);
    target.mTvAllScoreOriginal = Utils.findRequiredViewAsType(source, R.id.tv_all_score_original, "field 'mTvAllScoreOriginal'", TextView.class);
    target.mTvMineScore = Utils.findRequiredViewAsType(source, R.id.tv_mine_score, "field 'mTvMineScore'", TextView.class);
    target.mTvAllScore = Utils.findRequiredViewAsType(source, R.id.tv_all_score, "field 'mTvAllScore'", TextView.class);
    target.mMedalTv = Utils.findRequiredViewAsType(source, R.id.medalTv, "field 'mMedalTv'", TextView.class);
    target.mIvRankMedal = Utils.findRequiredViewAsType(source, R.id.iv_rank_medal, "field 'mIvRankMedal'", ImageView.class);
    target.mIvProgressMedal = Utils.findRequiredViewAsType(source, R.id.iv_progress_medal, "field 'mIvProgressMedal'", ImageView.class);
    target.mLlClassRank = Utils.findRequiredViewAsType(source, R.id.ll_class_rank, "field 'mLlClassRank'", LinearLayout.class);
    target.mTvClassRankNum = Utils.findRequiredViewAsType(source, R.id.tv_class_rank_num, "field 'mTvClassRankNum'", TextView.class);
    target.mTvClassRankName = Utils.findRequiredViewAsType(source, R.id.tv_class_rank_name, "field 'mTvClassRankName'", TextView.class);
    target.mIvClassLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_class_level_icon, "field 'mIvClassLevelIcon'", ImageView.class);
    target.mHelpTv = Utils.findRequiredViewAsType(source, R.id.helpTv, "field 'mHelpTv'", ImageView.class);
    target.mTvClassRankLevel = Utils.findRequiredViewAsType(source, R.id.tv_class_rank_level, "field 'mTvClassRankLevel'", TextView.class);
    target.mLlClassRatio = Utils.findRequiredViewAsType(source, R.id.ll_class_ratio, "field 'mLlClassRatio'", LinearLayout.class);
    target.mTvClassRatio = Utils.findRequiredViewAsType(source, R.id.tv_class_ratio, "field 'mTvClassRatio'", TextView.class);
    target.mLlGradeRank = Utils.findRequiredViewAsType(source, R.id.ll_grade_rank, "field 'mLlGradeRank'", LinearLayout.class);
    target.mTvGradeRankName = Utils.findRequiredViewAsType(source, R.id.tv_grade_rank_name, "field 'mTvGradeRankName'", TextView.class);
    target.mIvGradeLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_grade_level_icon, "field 'mIvGradeLevelIcon'", ImageView.class);
    target.mTvGradeRankNum = Utils.findRequiredViewAsType(source, R.id.tv_grade_rank_num, "field 'mTvGradeRankNum'", TextView.class);
    target.mTvGradeRankLevel = Utils.findRequiredViewAsType(source, R.id.tv_grade_rank_level, "field 'mTvGradeRankLevel'", TextView.class);
    target.mIvGradeHelpTv = Utils.findRequiredViewAsType(source, R.id.iv_grade_helpTv, "field 'mIvGradeHelpTv'", ImageView.class);
    target.mLlGradeRatio = Utils.findRequiredViewAsType(source, R.id.ll_grade_ratio, "field 'mLlGradeRatio'", LinearLayout.class);
    target.mTvGradeRatio = Utils.findRequiredViewAsType(source, R.id.tv_grade_ratio, "field 'mTvGradeRatio'", TextView.class);
    target.mSubjectRv = Utils.findRequiredViewAsType(source, R.id.subjectRv, "field 'mSubjectRv'", RecyclerView.class);
    target.mLlGoParent = Utils.findRequiredViewAsType(source, R.id.ll_go_parent, "field 'mLlGoParent'", LinearLayout.class);
    target.mTvMemberMarquee = Utils.findRequiredViewAsType(source, R.id.tv_member_marquee, "field 'mTvMemberMarquee'", MarqueeTextView.class);
    target.mLlMemberMarquee = Utils.findRequiredViewAsType(source, R.id.ll_member_marquee, "field 'mLlMemberMarquee'", LinearLayout.class);
    target.mLlGoRecommended = Utils.findRequiredViewAsType(source, R.id.ll_go_recommended, "field 'mLlGoRecommended'", LinearLayout.class);
    target.mFragment1Ly = Utils.findRequiredViewAsType(source, R.id.fragment1, "field 'mFragment1Ly'", FrameLayout.class);
    target.mFragment2Ly = Utils.findRequiredViewAsType(source, R.id.fragment2, "field 'mFragment2Ly'", FrameLayout.class);
    target.mDravotecLy = Utils.findRequiredViewAsType(source, R.id.dravotecLy, "field 'mDravotecLy'", FrameLayout.class);
    // These last two views are found only to attach listeners. Their description names just the
    // method, so a missing view reports which handler lost its target.
    view = Utils.findRequiredView(source, R.id.iv_close_marquee, "method 'closeTransform'");
    viewCloseMarquee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeTransform();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_evaluation, "method 'goExamEvaluation'");
    viewExamEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goExamEvaluation();
      }
    });
  }

  /**
   * Clears the activity's bound fields and detaches the four listeners, which hold the activity
   * through the captured target, so views that outlive the activity no longer reach it. A second
   * call throws because the first one set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScoreReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call sees the binding as already released.
    this.target = null;

    target.mRootRl = null;
    target.mLlHeader = null;
    target.mScrollView = null;
    target.mMemberTv = null;
    target.mSignTv = null;
    target.mTvMarquee = null;
    target.mLlMarquee = null;
    target.mTitleBar = null;
    target.mTitle = null;
    target.mTvExamName = null;
    target.mSignatureIcon = null;
    target.mScoreLayout = null;
    target.mProgressView = null;
    target.mLlScore = null;
    target.mLlScoreOriginal = null;
    target.mTvMineScoreOriginal = null;
    target.mTvAllScoreOriginal = null;
    target.mTvMineScore = null;
    target.mTvAllScore = null;
    target.mMedalTv = null;
    target.mIvRankMedal = null;
    target.mIvProgressMedal = null;
    target.mLlClassRank = null;
    target.mTvClassRankNum = null;
    target.mTvClassRankName = null;
    target.mIvClassLevelIcon = null;
    target.mHelpTv = null;
    target.mTvClassRankLevel = null;
    target.mLlClassRatio = null;
    target.mTvClassRatio = null;
    target.mLlGradeRank = null;
    target.mTvGradeRankName = null;
    target.mIvGradeLevelIcon = null;
    target.mTvGradeRankNum = null;
    target.mTvGradeRankLevel = null;
    target.mIvGradeHelpTv = null;
    target.mLlGradeRatio = null;
    target.mTvGradeRatio = null;
    target.mSubjectRv = null;
    target.mLlGoParent = null;
    target.mTvMemberMarquee = null;
    target.mLlMemberMarquee = null;
    target.mLlGoRecommended = null;
    target.mFragment1Ly = null;
    target.mFragment2Ly = null;
    target.mDravotecLy = null;

    // Listeners are removed through this object's own view references, because the activity's
    // fields were just nulled and two of these views never had a field there.
    viewMemberTv.setOnClickListener(null);
    viewMemberTv = null;
    viewSignTv.setOnClickListener(null);
    viewSignTv = null;
    viewCloseMarquee.setOnClickListener(null);
    viewCloseMarquee = null;
    viewExamEvaluation.setOnClickListener(null);
    viewExamEvaluation = null;
  }
}
