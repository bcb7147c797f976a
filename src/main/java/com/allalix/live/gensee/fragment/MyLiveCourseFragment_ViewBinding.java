/*
 * Binds MyLiveCourseFragment's tab layout and view pager to its fields and clears them on unbind.
 * Each binding holds its target until unbind, which nulls both fields and throws if called a
 * second time.
 */
package com.allalix.live.gensee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;
import com.allalix.yxdnaui.TabLayout;

public class MyLiveCourseFragment_ViewBinding implements Unbinder {
  private MyLiveCourseFragment target;

  @UiThread
  public MyLiveCourseFragment_ViewBinding(MyLiveCourseFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not of the given type, naming the field in
    // the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
