/*
 * Butter Knife binding that fills GiftCenterActivity's tab layout and pager fields from a view
 * tree and clears them again on unbind.
 */
package com.allalix.hfs.credit.mail.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class GiftCenterActivity_ViewBinding implements Unbinder {
  private GiftCenterActivity target;

  @UiThread
  public GiftCenterActivity_ViewBinding(GiftCenterActivity target) {
    // With no root view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftCenterActivity_ViewBinding(GiftCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not of the given type, so layout
    // changes fail here at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCenterActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
