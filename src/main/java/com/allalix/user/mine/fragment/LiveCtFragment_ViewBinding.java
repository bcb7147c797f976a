/*
 * Binds LiveCtFragment's end-date text view by id, failing if it is missing. unbind clears that
 * reference, and a second call throws.
 */
package com.allalix.user.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.user.R;

public class LiveCtFragment_ViewBinding implements Unbinder {
  private LiveCtFragment target;

  @UiThread
  public LiveCtFragment_ViewBinding(LiveCtFragment target, View source) {
    this.target = target;

    target.mLiveCtEndTimeTv = Utils.findRequiredViewAsType(source, R.id.live_course_card_end_time_tv, "field 'mLiveCtEndTimeTv'", TextView.class);
  }
  @CallSuper
  @Override
  public void unbind() {
    LiveCtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveCtEndTimeTv = null;
  }
}
