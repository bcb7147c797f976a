/*
 * Finds the activity's title bar, tabs and pager by id and assigns them to its fields.
 * findRequiredViewAsType throws if a view is missing or has another type. The one-argument
 * constructor searches the window's decor view. unbind clears the fields and nulls target, so a
 * second call throws.
 */
package com.allalix.exam.gossip.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar1b;

public class GossipActivity_ViewBinding implements Unbinder {
  private GossipActivity target;

  @UiThread
  public GossipActivity_ViewBinding(GossipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GossipActivity_ViewBinding(GossipActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", YxTitleBar1b.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GossipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
