/*
 * Wires a SchoolMessageAdapter.ScoreCommentViewHolder to its row layout by finding each child view
 * by id and storing it in the holder's fields. unbind reverses this by nulling every field it set.
 * Compared with the plain message binding, it looks up an exam-time YxTextView in place of the
 * attachment text view. Once unbind has run, the binding holds no target, and a later unbind
 * throws.
 */
package com.allalix.exam.schoolNotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.YxTextView;

public class SchoolMessageAdapter$ScoreCommentViewHolder_ViewBinding implements Unbinder {
  private SchoolMessageAdapter.ScoreCommentViewHolder target;

  @UiThread
  public SchoolMessageAdapter$ScoreCommentViewHolder_ViewBinding(SchoolMessageAdapter.ScoreCommentViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the score row layout lacks
    // that id or holds a view of another type.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
    target.mIvTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'mIvTeacherAvatar'", ImageView.class);
    target.mTvMessageTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_message_teacher_name, "field 'mTvMessageTeacherName'", TextView.class);
    target.mRedIv = Utils.findRequiredViewAsType(source, R.id.redIv, "field 'mRedIv'", ImageView.class);
    target.mFlScontent = Utils.findRequiredViewAsType(source, R.id.fl_scontent, "field 'mFlScontent'", FrameLayout.class);
    // examTimeTv must be the app's YxTextView in the score layout, because the lookup casts to
    // that class.
    target.mExamTimeTv = Utils.findRequiredViewAsType(source, R.id.examTimeTv, "field 'mExamTimeTv'", YxTextView.class);
    target.mViewBottomGap = Utils.findRequiredView(source, R.id.view_bottom_gap, "field 'mViewBottomGap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolMessageAdapter.ScoreCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated call is caught by the
    // null check above.
    this.target = null;

    target.mTimeTv = null;
    target.mIvTeacherAvatar = null;
    target.mTvMessageTeacherName = null;
    target.mRedIv = null;
    target.mFlScontent = null;
    target.mExamTimeTv = null;
    target.mViewBottomGap = null;
  }
}
