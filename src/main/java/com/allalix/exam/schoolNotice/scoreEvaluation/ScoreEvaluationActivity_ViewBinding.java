/*
 * Connects ScoreEvaluationActivity's annotated fields to the views of its layout and wires up the
 * report button's click. The constructor looks up each view by id under the given root, casts it
 * to the field's type and assigns it. It then gives the button a click listener that calls receipt
 * on the activity. unbind reverses all of this by clearing every field and the listener, and a
 * second call throws because the target is already released.
 */
package com.allalix.exam.schoolNotice.scoreEvaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.allalix.exam.R;
import com.allalix.ui.YxButton;
import com.allalix.ui.YxTitleBar;

/**
 * Implements Unbinder so the owner can release the view references this binding assigned.
 */
public class ScoreEvaluationActivity_ViewBinding implements Unbinder {
  private ScoreEvaluationActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View scoreReportView;

  @UiThread
  public ScoreEvaluationActivity_ViewBinding(ScoreEvaluationActivity target) {
    // Searches from the window's decor view, so every bound view must be part of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreEvaluationActivity_ViewBinding(final ScoreEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type, instead of leaving the field null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvTeacherTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_time, "field 'mTvTeacherTime'", TextView.class);
    target.mTvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'mTvExamName'", TextView.class);
    target.mIvExamBg = Utils.findRequiredViewAsType(source, R.id.iv_exam_bg, "field 'mIvExamBg'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvExamScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score, "field 'mTvExamScore'", TextView.class);
    target.mStudentNameTV = Utils.findRequiredViewAsType(source, R.id.studentNameTV, "field 'mStudentNameTV'", TextView.class);
    target.mTvClassRank = Utils.findRequiredViewAsType(source, R.id.tv_class_rank, "field 'mTvClassRank'", TextView.class);
    target.mYourScoreTv = Utils.findRequiredViewAsType(source, R.id.yourScoreTv, "field 'mYourScoreTv'", TextView.class);
    target.mGradeChart = Utils.findRequiredViewAsType(source, R.id.grade_chart, "field 'mGradeChart'", BarChart.class);
    target.mGradeTextTv = Utils.findRequiredViewAsType(source, R.id.gradeTextTv, "field 'mGradeTextTv'", TextView.class);
    target.mTvLoseScore = Utils.findRequiredViewAsType(source, R.id.tv_lose_score, "field 'mTvLoseScore'", TextView.class);
    target.mEasyTv = Utils.findRequiredViewAsType(source, R.id.easyTv, "field 'mEasyTv'", TextView.class);
    target.mRelativelyEasyTv = Utils.findRequiredViewAsType(source, R.id.relativelyEasyTv, "field 'mRelativelyEasyTv'", TextView.class);
    target.mMediumTv = Utils.findRequiredViewAsType(source, R.id.mediumTv, "field 'mMediumTv'", TextView.class);
    target.mRelativelyDifficultTv = Utils.findRequiredViewAsType(source, R.id.relativelyDifficultTv, "field 'mRelativelyDifficultTv'", TextView.class);
    target.mDifficultTv = Utils.findRequiredViewAsType(source, R.id.difficultTv, "field 'mDifficultTv'", TextView.class);
    target.mWeakSubjectsTv = Utils.findRequiredViewAsType(source, R.id.weakSubjectsTv, "field 'mWeakSubjectsTv'", TextView.class);
    target.mLlQuestionLose = Utils.findRequiredViewAsType(source, R.id.ll_question_lose, "field 'mLlQuestionLose'", LinearLayout.class);
    target.mHaveWeakSubjectTv = Utils.findRequiredViewAsType(source, R.id.haveWeakSubjectTv, "field 'mHaveWeakSubjectTv'", TextView.class);
    target.mWeakKnowledgeTv = Utils.findRequiredViewAsType(source, R.id.weakKnowledgeTv, "field 'mWeakKnowledgeTv'", TextView.class);
    target.mHaveWeakSubjectLy = Utils.findRequiredViewAsType(source, R.id.haveWeakSubjectLy, "field 'mHaveWeakSubjectLy'", LinearLayout.class);
    // The button is found untyped first because the same view also gets the click listener. The
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.scoreReportBtn, "field 'mScoreReportBtn' and method 'receipt'");
    target.mScoreReportBtn = Utils.castView(view, R.id.scoreReportBtn, "field 'mScoreReportBtn'", YxButton.class);
    scoreReportView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // call receipt twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.receipt();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'mEmptyTv'", TextView.class);
    target.mNoDataLy = Utils.findRequiredViewAsType(source, R.id.noDataLy, "field 'mNoDataLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreEvaluationActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.mTitle = null;
    target.mIvAvatar = null;
    target.mTvTeacherName = null;
    target.mTvTeacherTime = null;
    target.mTvExamName = null;
    target.mIvExamBg = null;
    target.mTvScore = null;
    target.mTvExamScore = null;
    target.mStudentNameTV = null;
    target.mTvClassRank = null;
    target.mYourScoreTv = null;
    target.mGradeChart = null;
    target.mGradeTextTv = null;
    target.mTvLoseScore = null;
    target.mEasyTv = null;
    target.mRelativelyEasyTv = null;
    target.mMediumTv = null;
    target.mRelativelyDifficultTv = null;
    target.mDifficultTv = null;
    target.mWeakSubjectsTv = null;
    target.mLlQuestionLose = null;
    target.mHaveWeakSubjectTv = null;
    target.mWeakKnowledgeTv = null;
    target.mHaveWeakSubjectLy = null;
    target.mScoreReportBtn = null;
    target.mScrollView = null;
    target.mEmptyTv = null;
    target.mNoDataLy = null;

    // Removing the listener drops the reference the anonymous click listener holds to the activity
    // through the button.
    scoreReportView.setOnClickListener(null);
    scoreReportView = null;
  }
}
