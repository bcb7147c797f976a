/*
 * Binds the three TextView fields of SelectStudentAdapter.HeaderView to the nameTv, desTv and
 * moreDesBtn views of a header layout, and clears them on unbind. Every lookup is required and
 * cast to TextView. A layout that lacks one of the ids, or whose moreDesBtn is not a TextView,
 * fails when the binding is built.
 */
package com.allalix.hfs.credit.give.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class SelectStudentAdapter$HeaderView_ViewBinding implements Unbinder {
  private SelectStudentAdapter.HeaderView target;

  @UiThread
  public SelectStudentAdapter$HeaderView_ViewBinding(SelectStudentAdapter.HeaderView target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.desTv, "field 'mDesTv'", TextView.class);
    target.mMoreDesBtn = Utils.findRequiredViewAsType(source, R.id.moreDesBtn, "field 'mMoreDesBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStudentAdapter.HeaderView target = this.target;
    // The first unbind nulls target, so a later call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mDesTv = null;
    target.mMoreDesBtn = null;
  }
}
