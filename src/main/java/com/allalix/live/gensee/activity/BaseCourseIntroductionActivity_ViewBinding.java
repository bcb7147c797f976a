/*
 * Binds the course-introduction screen's shared views to the fields of
 * BaseCourseIntroductionActivity and releases them again. The constructor looks up each required
 * view by id under a root view and assigns it to the matching field of the activity, and unbind
 * sets those fields back to null. A binding is meant to be created once and unbound once: the
 * second unbind throws IllegalStateException.
 */
package com.allalix.live.gensee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.button.YxButton;
import com.allalix.live.gensee.R;
import com.allalix.yxdnaui.YxTitleBar1a;

public class BaseCourseIntroductionActivity_ViewBinding implements Unbinder {
  private BaseCourseIntroductionActivity target;

  @UiThread
  public BaseCourseIntroductionActivity_ViewBinding(BaseCourseIntroductionActivity target) {
    // The one-argument form uses the window's decor view as the root, so the lookups search the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCourseIntroductionActivity_ViewBinding(BaseCourseIntroductionActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view is not of the
    // given class; the quoted field name is only used in that failure message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar1a.class);
    target.mTvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'mTvSignUp'", TextView.class);
    target.mTvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'mTvStudentCount'", TextView.class);
    target.mLlSignUp = Utils.findRequiredViewAsType(source, R.id.ll_sign_up, "field 'mLlSignUp'", LinearLayout.class);
    target.mTvBecomeMember = Utils.findRequiredViewAsType(source, R.id.tv_become_member, "field 'mTvBecomeMember'", TextView.class);
    target.mTvBecomeMemberTip = Utils.findRequiredViewAsType(source, R.id.tv_become_member_tip, "field 'mTvBecomeMemberTip'", TextView.class);
    target.mLlMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mTvShiedSignUp = Utils.findRequiredViewAsType(source, R.id.tv_shied_sign_up, "field 'mTvShiedSignUp'", YxButton.class);
    target.mRlShiedBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_shied_bottom_layout, "field 'mRlShiedBottomLayout'", RelativeLayout.class);
    target.mTvMoney0 = Utils.findRequiredViewAsType(source, R.id.tv_money0, "field 'mTvMoney0'", TextView.class);
    target.mTvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'mTvMoney1'", TextView.class);
    target.mTvLiveDeadline = Utils.findRequiredViewAsType(source, R.id.tv_live_deadline, "field 'mTvLiveDeadline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any field is touched, so a repeated unbind stops at
    // the null check instead of nulling fields twice.
    BaseCourseIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they are not kept alive
    // through this binding after unbind.
    target.mTitle = null;
    target.mTvSignUp = null;
    target.mTvStudentCount = null;
    target.mLlSignUp = null;
    target.mTvBecomeMember = null;
    target.mTvBecomeMemberTip = null;
    target.mLlMember = null;
    target.mBottomLayout = null;
    target.mLlPrice = null;
    target.mTvShiedSignUp = null;
    target.mRlShiedBottomLayout = null;
    target.mTvMoney0 = null;
    target.mTvMoney1 = null;
    target.mTvLiveDeadline = null;
  }
}
