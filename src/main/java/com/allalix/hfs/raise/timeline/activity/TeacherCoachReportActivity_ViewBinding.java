/*
 * Binds the views of TeacherCoachReportActivity to its fields through ButterKnife and releases
 * them again. The one-argument constructor searches under the window's decor view, so the
 * activity's layout must be set before it runs. Each lookup through Utils.findRequiredView or
 * findRequiredViewAsType throws, naming the field, when the id is absent or the view has another
 * type. The layout must therefore hold every id listed. unbind nulls every bound field and may be
 * called only once.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.allalix.hfs.raise.R;
import com.allalix.ui.YxTextView;
import com.allalix.ui.YxTitleBar;

public class TeacherCoachReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private TeacherCoachReportActivity target;

  @UiThread
  public TeacherCoachReportActivity_ViewBinding(TeacherCoachReportActivity target) {
    // Uses the decor view as the search root, so all the activity's views must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCoachReportActivity_ViewBinding(TeacherCoachReportActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // Views are written straight into the activity's fields, so those fields must be visible from
    // this package. The quoted text names the field in the error raised when a lookup fails.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", YxTitleBar.class);
    target.mActivityTeacherCoachReportScoreTv = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_score_tv, "field 'mActivityTeacherCoachReportScoreTv'", TextView.class);
    target.mTipTitleTv = Utils.findRequiredViewAsType(source, R.id.tip_title_tv, "field 'mTipTitleTv'", YxTextView.class);
    target.mPracticeCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.practice_create_time_tv, "field 'mPracticeCreateTimeTv'", YxTextView.class);
    // Both grids are checked against the support-library GridLayout, so the layout must use that
    // class or the type check fails.
    target.mObjectiveGl = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_objective_gl, "field 'mObjectiveGl'", GridLayout.class);
    target.mSubjectiveGl = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_subjective_gl, "field 'mSubjectiveGl'", GridLayout.class);
    target.mTotalCountTv = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_item_count_tv, "field 'mTotalCountTv'", TextView.class);
    target.mErrorCountTv = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_error_count_tv, "field 'mErrorCountTv'", TextView.class);
    target.mRightCountTv = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_right_count_tv, "field 'mRightCountTv'", TextView.class);
    target.mHalfRightCountTv = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_half_right_count_tv, "field 'mHalfRightCountTv'", TextView.class);
    target.mKnowledgePercentChatIndicatorContent = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_knowledge_percent_ll, "field 'mKnowledgePercentChatIndicatorContent'", LinearLayout.class);
    // The knowledge and difficulty charts must be PieChart views and the result chart a BarChart,
    // all from the MPAndroidChart library.
    target.mKnowledgePercentChat = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_knowledge_percent_chat, "field 'mKnowledgePercentChat'", PieChart.class);
    target.mZhangwoResultTv = Utils.findRequiredViewAsType(source, R.id.tv_zhangwo_result, "field 'mZhangwoResultTv'", TextView.class);
    target.mActivityTeacherCoachReportKnowledgeSummaryTv = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_knowledge_summary_tv, "field 'mActivityTeacherCoachReportKnowledgeSummaryTv'", TextView.class);
    target.mDifficultyPercentChat = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_difficulty_percent_chat, "field 'mDifficultyPercentChat'", PieChart.class);
    target.mDifficultyPercentChatIndicatorContent = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_difficulty_percent_ll, "field 'mDifficultyPercentChatIndicatorContent'", LinearLayout.class);
    target.mTimuResultTv = Utils.findRequiredViewAsType(source, R.id.tv_timu_result, "field 'mTimuResultTv'", TextView.class);
    target.mResultBarChart = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_result_chart, "field 'mResultBarChart'", BarChart.class);
    target.mActivityTeacherCoachReportWrongQueTv = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_wrong_que_tv, "field 'mActivityTeacherCoachReportWrongQueTv'", TextView.class);
    // The bottom line is bound as a plain View, so no type check is made for it.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mActivityTeacherCoachReportAllQueTv = Utils.findRequiredViewAsType(source, R.id.activity_teacher_coach_report_all_que_tv, "field 'mActivityTeacherCoachReportAllQueTv'", TextView.class);
    target.mBottomContent = Utils.findRequiredViewAsType(source, R.id.bottom_content, "field 'mBottomContent'", LinearLayout.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeacherCoachReportActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on the binding no longer refers to the activity.
    this.target = null;

    // Every field set in the constructor is nulled, in the same order, so the activity drops all
    // its view references.
    target.mTitleView = null;
    target.mActivityTeacherCoachReportScoreTv = null;
    target.mTipTitleTv = null;
    target.mPracticeCreateTimeTv = null;
    target.mObjectiveGl = null;
    target.mSubjectiveGl = null;
    target.mTotalCountTv = null;
    target.mErrorCountTv = null;
    target.mRightCountTv = null;
    target.mHalfRightCountTv = null;
    target.mKnowledgePercentChatIndicatorContent = null;
    target.mKnowledgePercentChat = null;
    target.mZhangwoResultTv = null;
    target.mActivityTeacherCoachReportKnowledgeSummaryTv = null;
    target.mDifficultyPercentChat = null;
    target.mDifficultyPercentChatIndicatorContent = null;
    target.mTimuResultTv = null;
    target.mResultBarChart = null;
    target.mActivityTeacherCoachReportWrongQueTv = null;
    target.mBottomLine = null;
    target.mActivityTeacherCoachReportAllQueTv = null;
    target.mBottomContent = null;
  }
}
