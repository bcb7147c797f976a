/*
 * Binds LiveCzFragment's end-date and balance text views by id and wires the record row's clicks
 * to showLiveCardRecord. unbind clears the fragment's view references, detaches the click listener
 * and drops the row, and a second call throws. Binding fails if any of the three views is missing.
 */
package com.allalix.user.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.user.R;

public class LiveCzFragment_ViewBinding implements Unbinder {
  private LiveCzFragment target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View holophoneCardRecordView;

  @UiThread
  public LiveCzFragment_ViewBinding(final LiveCzFragment target, View source) {
    this.target = target;

    target.mLiveCzEndTimeTv = Utils.findRequiredViewAsType(source, R.id.live_card_end_time_tv, "field 'mLiveCzEndTimeTv'", TextView.class);
    target.mLiveCzCardBalanceTv = Utils.findRequiredViewAsType(source, R.id.live_card_balance, "field 'mLiveCzCardBalanceTv'", TextView.class);
    holophoneCardRecordView = Utils.findRequiredView(source, R.id.liveCardRecordRl, "method 'showLiveCardRecord'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding the tap to the
    // fragment.
    holophoneCardRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLiveCardRecord();
      }
    });
  }
  @CallSuper
  @Override
  public void unbind() {
    LiveCzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveCzEndTimeTv = null;
    target.mLiveCzCardBalanceTv = null;

    // Removing the listener stops the row from keeping a reference to the fragment after
    // unbinding.
    holophoneCardRecordView.setOnClickListener(null);
    holophoneCardRecordView = null;
  }
}
