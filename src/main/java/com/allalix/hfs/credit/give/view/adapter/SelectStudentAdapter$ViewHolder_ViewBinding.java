/*
 * Fills the seven view fields of a SelectStudentAdapter.ViewHolder from a student row layout, and
 * clears them again on unbind. Five lookups are cast to ImageView, TextView or CheckBox, while the
 * two divider lines are fetched as plain views. Every lookup is required, so a missing id fails
 * during construction. Unbind works once per binding.
 */
package com.allalix.hfs.credit.give.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class SelectStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectStudentAdapter.ViewHolder target;

  @UiThread
  public SelectStudentAdapter$ViewHolder_ViewBinding(SelectStudentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'mNicknameTv'", TextView.class);
    target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.realNameTv, "field 'mRealNameTv'", TextView.class);
    target.mChoiceCb = Utils.findRequiredViewAsType(source, R.id.choiceCb, "field 'mChoiceCb'", CheckBox.class);
    target.mMemberIconIv = Utils.findRequiredViewAsType(source, R.id.memberIconIv, "field 'mMemberIconIv'", ImageView.class);
    // Without a type cast, the divider lines can be any kind of View in the layout.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'mBottomLine'");
    target.mInnerLine = Utils.findRequiredView(source, R.id.innerLine, "field 'mInnerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStudentAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNicknameTv = null;
    target.mRealNameTv = null;
    target.mChoiceCb = null;
    target.mMemberIconIv = null;
    target.mBottomLine = null;
    target.mInnerLine = null;
  }
}
