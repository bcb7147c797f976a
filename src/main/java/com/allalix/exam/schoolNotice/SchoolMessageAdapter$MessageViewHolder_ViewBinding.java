/*
 * Binds the view fields of a SchoolMessageAdapter.MessageViewHolder to child views of its row
 * layout, and clears them again in unbind. The constructor looks up each id under the given source
 * view through ButterKnife's Utils helpers and assigns the result straight into the holder's
 * package-visible fields. unbind nulls the same seven fields and may run only once, because it
 * drops its target reference before clearing.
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
import com.allalix.ui.MultiFullTextView;

public class SchoolMessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private SchoolMessageAdapter.MessageViewHolder target;

  @UiThread
  public SchoolMessageAdapter$MessageViewHolder_ViewBinding(SchoolMessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // requested class, and the quoted field name is used in that error message.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
    target.mIvTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'mIvTeacherAvatar'", ImageView.class);
    target.mTvMessageTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_message_teacher_name, "field 'mTvMessageTeacherName'", TextView.class);
    target.mRedIv = Utils.findRequiredViewAsType(source, R.id.redIv, "field 'mRedIv'", ImageView.class);
    // The attachment line is the app's MultiFullTextView, so the layout must declare that class,
    // not a plain TextView.
    target.mAttachmentTv = Utils.findRequiredViewAsType(source, R.id.attachmentTv, "field 'mAttachmentTv'", MultiFullTextView.class);
    target.mFlScontent = Utils.findRequiredViewAsType(source, R.id.fl_scontent, "field 'mFlScontent'", FrameLayout.class);
    // The bottom gap is kept as a plain View, so only its presence is checked and no cast is made.
    target.mViewBottomGap = Utils.findRequiredView(source, R.id.view_bottom_gap, "field 'mViewBottomGap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolMessageAdapter.MessageViewHolder target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mIvTeacherAvatar = null;
    target.mTvMessageTeacherName = null;
    target.mRedIv = null;
    target.mAttachmentTv = null;
    target.mFlScontent = null;
    target.mViewBottomGap = null;
  }
}
