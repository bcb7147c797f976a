/*
 * Connects CourseHomePageActivity's fields and click methods to views. The constructor looks up
 * each id in a root view and assigns it to the activity's field. It also attaches debounced
 * listeners that call joinQQGroup and toCourseIntroduce. unbind reverses all of this.
 */
package com.allalix.live.gensee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.button.YxButtonF;
import com.allalix.live.gensee.R;
import com.allalix.yxdnaui.YxTitleBar1b;

public class CourseHomePageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    private CourseHomePageActivity target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View qqJoinView;
    private View introduceView;

    @UiThread
    public CourseHomePageActivity_ViewBinding(CourseHomePageActivity activity) {
        // Uses the window's decor view as the root, so any view in the activity layout can be
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CourseHomePageActivity_ViewBinding(final CourseHomePageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted field name appears in the error.
        target.mCourseNameTv = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mCourseNameTv'", TextView.class);
        target.mCourseTeacherTv = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher_name, "field 'mCourseTeacherTv'", TextView.class);
        target.mQQgroupTv = Utils.findRequiredViewAsType(source, R.id.tv_qq_group, "field 'mQQgroupTv'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar1b.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_all_course, "field 'mLinearLayout'", LinearLayout.class);
        target.mNextLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_next_course, "field 'mNextLinearLayout'", LinearLayout.class);
        target.mNextCourseTv = Utils.findRequiredViewAsType(source, R.id.tv_next_course, "field 'mNextCourseTv'", TextView.class);
        target.mNextCourseNameTv = Utils.findRequiredViewAsType(source, R.id.tv_next_course_name, "field 'mNextCourseNameTv'", TextView.class);
        target.mNextCourseDateTv = Utils.findRequiredViewAsType(source, R.id.tv_next_course_date, "field 'mNextCourseDateTv'", TextView.class);
        target.mNextCourseDayTv = Utils.findRequiredViewAsType(source, R.id.tv_next_course_day, "field 'mNextCourseDayTv'", TextView.class);
        target.mJoinClassTv = Utils.findRequiredViewAsType(source, R.id.tv_next_course_join_class, "field 'mJoinClassTv'", YxButtonF.class);
        target.mRlJoinQq = Utils.findRequiredViewAsType(source, R.id.rl_join_qq, "field 'mRlJoinQq'", RelativeLayout.class);
        qqJoinView = Utils.findRequiredView(source, R.id.tv_qq_join, "method 'joinQQGroup'");
        // DebouncingOnClickListener drops quick repeat taps, so a double tap on the QQ join view
        // calls joinQQGroup once.
        qqJoinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.joinQQGroup();
            }
        });
        // The course introduction row opens the introduction screen through toCourseIntroduce,
        // with the same debouncing.
        introduceView = Utils.findRequiredView(source, R.id.ll_course_introduce, "method 'toCourseIntroduce'");
        introduceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCourseIntroduce();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseHomePageActivity target = this.target;
        // Calling unbind a second time throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields go back to null, so the activity no longer holds views after unbinding.
        target.mCourseNameTv = null;
        target.mCourseTeacherTv = null;
        target.mQQgroupTv = null;
        target.mTitle = null;
        target.mLinearLayout = null;
        target.mNextLinearLayout = null;
        target.mNextCourseTv = null;
        target.mNextCourseNameTv = null;
        target.mNextCourseDateTv = null;
        target.mNextCourseDayTv = null;
        target.mJoinClassTv = null;
        target.mRlJoinQq = null;

        // The listeners are removed so the views stop referring to the activity through the
        // anonymous classes.
        qqJoinView.setOnClickListener(null);
        qqJoinView = null;
        introduceView.setOnClickListener(null);
        introduceView = null;
    }
}
