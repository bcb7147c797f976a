/*
 * Binds the views of the member center screen onto fields of a MemberCenterActivity, and later
 * clears them. The one-argument constructor gets the activity's window decor view and passes it to
 * the two-argument constructor. That constructor looks up twenty-four views by resource id and
 * assigns each one to its matching field. unbind() undoes this: it drops the activity reference
 * and nulls every field the constructor set. The two lists must stay in step when a view is added
 * or removed. Both constructors are marked for the UI thread.
 */
package com.allalix.haofenshu.mine.membercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.haofenshu.R;
import com.allalix.ui.FlipperMarqueeView;
import com.allalix.ui.ObservableScrollView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null once unbind() has run, which is how a
   * second unbind() is detected.
   */
  private MemberCenterActivity target;

  /**
   * Searches the whole window, so it works only after the activity's content view has been set;
   * otherwise the required-view lookups fail.
   */
  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root the ids are looked up under, so this constructor works with any view tree
   * that contains all twenty-four ids, not only the window.
   */
  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view found is not of the
    // given class, Butterknife throws an exception that names the quoted field text. A layout
    // change that drops or retypes one of these views therefore fails here when the screen opens.
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.sl_member_center, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.rl_member_center_bottom, "field 'mBottomRl'", RelativeLayout.class);
    target.mMemberRechargeBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge_btn, "field 'mMemberRechargeBtnTv'", TextView.class);
    target.mPrivilegeListIv = Utils.findRequiredViewAsType(source, R.id.iv_privilege_list, "field 'mPrivilegeListIv'", ImageView.class);
    target.mMoneyIv = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'mMoneyIv'", ImageView.class);
    target.mTopContainerRl = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'mTopContainerRl'", RelativeLayout.class);
    target.mFlipperMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'mFlipperMarqueeView'", FlipperMarqueeView.class);
    target.mRedTextView = Utils.findRequiredViewAsType(source, R.id.tv_red_member_info, "field 'mRedTextView'", TextView.class);
    target.mPayInfoTextView = Utils.findRequiredViewAsType(source, R.id.tv_member_pay_info, "field 'mPayInfoTextView'", TextView.class);
    target.mBottomTv = Utils.findRequiredViewAsType(source, R.id.tv_member_center_bottom, "field 'mBottomTv'", TextView.class);
    target.mMemberTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'mMemberTimeTv'", TextView.class);
    target.mMemberVipTv = Utils.findRequiredViewAsType(source, R.id.tv_member_vip, "field 'mMemberVipTv'", TextView.class);
    target.mMineMemberStateIv = Utils.findRequiredViewAsType(source, R.id.iv_mine_member_state, "field 'mMineMemberStateIv'", ImageView.class);
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_member_center_user_head, "field 'mUserHeadIv'", ImageView.class);
    target.mIsVipLl = Utils.findRequiredViewAsType(source, R.id.is_vip_ll, "field 'mIsVipLl'", LinearLayout.class);
    target.mNotVipLl = Utils.findRequiredViewAsType(source, R.id.not_vip_ll, "field 'mNotVipLl'", LinearLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    target.mAverageTv = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'mAverageTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mNotVipViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mNotVipViewPager'", ViewPager.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mVipIv'", ImageView.class);
    target.mNotVipTv = Utils.findRequiredViewAsType(source, R.id.tv_not_vip, "field 'mNotVipTv'", TextView.class);
    target.mLookIntroduceTv = Utils.findRequiredViewAsType(source, R.id.tv_look_introduce, "field 'mLookIntroduceTv'", TextView.class);
    target.mAllReviewTv = Utils.findRequiredViewAsType(source, R.id.tv_all_review, "field 'mAllReviewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // Fails fast on a repeated call instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding holds no reference to the activity once unbound; the local
    // copy is still used to null the fields below.
    this.target = null;

    // Nulling each field lets the views be released even while the activity object itself is still
    // referenced.
    target.mObservableScrollView = null;
    target.mBottomRl = null;
    target.mMemberRechargeBtnTv = null;
    target.mPrivilegeListIv = null;
    target.mMoneyIv = null;
    target.mTopContainerRl = null;
    target.mFlipperMarqueeView = null;
    target.mRedTextView = null;
    target.mPayInfoTextView = null;
    target.mBottomTv = null;
    target.mMemberTimeTv = null;
    target.mMemberVipTv = null;
    target.mMineMemberStateIv = null;
    target.mUserHeadIv = null;
    target.mIsVipLl = null;
    target.mNotVipLl = null;
    target.mBackIv = null;
    target.mAverageTv = null;
    target.mTabLayout = null;
    target.mNotVipViewPager = null;
    target.mVipIv = null;
    target.mNotVipTv = null;
    target.mLookIntroduceTv = null;
    target.mAllReviewTv = null;
  }
}
