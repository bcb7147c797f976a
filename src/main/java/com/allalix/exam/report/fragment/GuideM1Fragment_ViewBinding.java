/*
 * Binds the three views of GuideM1Fragment from the source view by id and routes clicks on fudaoLy
 * to fudao() through a debouncing listener. unbind releases the fields and the listener, and it
 * may run only once per binding.
 */
package com.allalix.exam.report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class GuideM1Fragment_ViewBinding implements Unbinder {
  private GuideM1Fragment target;

  private View fudaoView;

  @UiThread
  public GuideM1Fragment_ViewBinding(final GuideM1Fragment target, View source) {
    this.target = target;

    target.mStudentTv = Utils.findRequiredViewAsType(source, R.id.studentTv, "field 'mStudentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fudaoLy, "field 'mFuDaoLy' and method 'fudao'");
    target.mFuDaoLy = Utils.castView(view, R.id.fudaoLy, "field 'mFuDaoLy'", LinearLayout.class);
    // Held so that unbind can remove the click listener after the target's fields are cleared.
    fudaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.fudao();
      }
    });
    target.mGuideLy = Utils.findRequiredViewAsType(source, R.id.guideLy, "field 'mGuideLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideM1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.mStudentTv = null;
    target.mFuDaoLy = null;
    target.mGuideLy = null;

    fudaoView.setOnClickListener(null);
    fudaoView = null;
  }
}
