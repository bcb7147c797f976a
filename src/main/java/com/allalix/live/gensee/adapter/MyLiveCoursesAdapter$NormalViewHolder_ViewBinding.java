/*
 * Binds the views of one live-course row onto a MyLiveCoursesAdapter.NormalViewHolder and clears
 * them again later. The constructor looks up each required view by id inside the inflated row and
 * writes it into the holder's package-visible fields. unbind detaches the holder and nulls those
 * same fields. The holder's tvDate, tvWeek, tvLessonNo, tvTime and tvLessonCount are not set here;
 * the holder finds them itself inside the layout views bound below.
 */
package com.allalix.live.gensee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class MyLiveCoursesAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MyLiveCoursesAdapter.NormalViewHolder target;

  @UiThread
  public MyLiveCoursesAdapter$NormalViewHolder_ViewBinding(MyLiveCoursesAdapter.NormalViewHolder target,
                                                           View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted string names the field in that error.
    target.mTvLiveCourseName = Utils.findRequiredViewAsType(source, R.id.tv_live_course_name, "field 'mTvLiveCourseName'", TextView.class);
    target.mTvLiveCourseDayRange = Utils.findRequiredViewAsType(source, R.id.tv_live_course_day_range, "field 'mTvLiveCourseDayRange'", TextView.class);
    target.mTvLiveCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_live_course_teacher, "field 'mTvLiveCourseTeacher'", TextView.class);
    target.mRlMycourseItemClick = Utils.findRequiredViewAsType(source, R.id.rl_mycourse_item_click, "field 'mRlMycourseItemClick'", RelativeLayout.class);
    target.tvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tvCourseState'", TextView.class);
    // The layout_* containers are bound as plain Views because the holder only toggles their
    // visibility and searches inside them for their tv_info child.
    target.layoutMonth = Utils.findRequiredView(source, R.id.layout_month, "field 'layoutMonth'");
    target.layoutWeek = Utils.findRequiredView(source, R.id.layout_week, "field 'layoutWeek'");
    target.layoutTime = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime'");
    target.layoutClass = Utils.findRequiredView(source, R.id.layout_class, "field 'layoutClass'");
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutCourseNum = Utils.findRequiredView(source, R.id.layout_course_num, "field 'layoutCourseNum'");
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveCoursesAdapter.NormalViewHolder target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind fails at the check
    // above.
    this.target = null;

    target.mTvLiveCourseName = null;
    target.mTvLiveCourseDayRange = null;
    target.mTvLiveCourseTeacher = null;
    target.mRlMycourseItemClick = null;
    target.tvCourseState = null;
    target.layoutMonth = null;
    target.layoutWeek = null;
    target.layoutTime = null;
    target.layoutClass = null;
    target.tvTeacher = null;
    target.line = null;
    target.layoutCourseNum = null;
    target.mContainer = null;
  }
}
