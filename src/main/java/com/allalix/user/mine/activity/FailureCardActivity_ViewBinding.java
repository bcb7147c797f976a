/*
 * ButterKnife binding for FailureCardActivity. The constructor finds recycler_view under the given
 * root and assigns it to mRecyclerView, and unbind clears that field and the target reference.
 */
package com.allalix.user.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.user.R;

public class FailureCardActivity_ViewBinding implements Unbinder {
  private FailureCardActivity target;

  @UiThread
  public FailureCardActivity_ViewBinding(FailureCardActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FailureCardActivity_ViewBinding(FailureCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type; the field
    // description is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FailureCardActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
