/*
 * Binds the four text views of one recorded-course row onto a MyVideoCourseAdapter.ViewHolder and
 * clears them on unbind. The constructor resolves each id inside the row and stores the view in
 * the holder's package-visible field. unbind nulls the same fields and drops its reference to the
 * holder.
 */
package com.allalix.live.gensee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.view.MixtureTextView;
import com.allalix.live.gensee.R;

public class MyVideoCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyVideoCourseAdapter.ViewHolder target;

  @UiThread
  public MyVideoCourseAdapter$ViewHolder_ViewBinding(MyVideoCourseAdapter.ViewHolder target,
                                                     View source) {
    this.target = target;

    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    // The course name is looked up as a MixtureTextView; a view of another type under this id
    // makes the lookup throw.
    target.mMtvCourseName = Utils.findRequiredViewAsType(source, R.id.mtv_course_name, "field 'mMtvCourseName'", MixtureTextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvCourseInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_info, "field 'mTvCourseInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoCourseAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubject = null;
    target.mMtvCourseName = null;
    target.mTvGrade = null;
    target.mTvCourseInfo = null;
  }
}
