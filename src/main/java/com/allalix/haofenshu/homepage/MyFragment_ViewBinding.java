/*
 * Connects MyFragment to its inflated layout for ButterKnife. The constructor looks up each
 * required view by id in source, casts it into the fragment's field and attaches click listeners
 * that forward to MyFragment.onClick, and unbind undoes all of it. The views that get listeners
 * are also kept in fields so that unbind can detach those listeners later.
 */
package com.allalix.haofenshu.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.haofenshu.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private MyFragment target;

  private View viewMineCollectionTv;

  private View viewIvMySetting;

  private View viewRlHead;

  private View viewMineRedWalletTv;

  private View viewMineActivityTv;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // mineCollectionTv is both a field and a click source, so it is looked up once and used for
    // both. A missing id makes the lookup fail instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.mineCollectionTv, "field 'mMineCollectionTv' and method 'onClick'");
    target.mMineCollectionTv = Utils.castView(view, R.id.mineCollectionTv, "field 'mMineCollectionTv'", TextView.class);
    viewMineCollectionTv = view;
    // The debouncing listener drops a second click that arrives before the first has been handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mIvMineAvatar'", ImageView.class);
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mTvMyStudentName = Utils.findRequiredViewAsType(source, R.id.tv_my_studentName, "field 'mTvMyStudentName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_setting, "method 'onClick'");
    viewIvMySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    viewRlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineRedWalletTv, "method 'onClick'");
    viewMineRedWalletTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineActivityTv, "method 'onClick'");
    viewMineActivityTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineCollectionTv = null;
    target.mIvMineAvatar = null;
    target.mTvMineName = null;
    target.mTvMyStudentName = null;
    target.mRecyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewMineCollectionTv.setOnClickListener(null);
    viewMineCollectionTv = null;
    viewIvMySetting.setOnClickListener(null);
    viewIvMySetting = null;
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
    viewMineRedWalletTv.setOnClickListener(null);
    viewMineRedWalletTv = null;
    viewMineActivityTv.setOnClickListener(null);
    viewMineActivityTv = null;
  }
}
