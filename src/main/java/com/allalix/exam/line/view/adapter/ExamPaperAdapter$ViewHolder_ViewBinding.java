/*
 * Connects an ExamPaperAdapter.ViewHolder to its item layout. The constructor looks up the image
 * view and the bottom text view by id and stores them on the holder, and unbind clears them again.
 */
package com.allalix.exam.line.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.PercentImageView;

public class ExamPaperAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamPaperAdapter.ViewHolder target;

  @UiThread
  public ExamPaperAdapter$ViewHolder_ViewBinding(ExamPaperAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a mismatched layout fails here, when the holder is created.
    target.mPivItemPaper = Utils.findRequiredViewAsType(source, R.id.piv_item_paper, "field 'mPivItemPaper'", PercentImageView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPaperAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPivItemPaper = null;
    target.mTvBottom = null;
  }
}
