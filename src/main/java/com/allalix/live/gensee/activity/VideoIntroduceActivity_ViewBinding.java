/*
 * Binds the views of VideoIntroduceActivity's layout to its fields and later releases them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * takes any root view and assigns each field by id and expected class. It keeps the activity so
 * that unbind can null every field afterwards. The lookups only succeed once the layout is in
 * place, and unbind can be called only once per binding.
 */
package com.allalix.live.gensee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.button.YxButtonDE;
import com.allalix.hfs.view.MixtureTextView;
import com.allalix.live.gensee.R;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar1a;

/**
 * Implements Unbinder so that a caller holding this object can drop all the view references in one
 * call.
 */
public class VideoIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that is how a second
   * unbind is detected.
   */
  private VideoIntroduceActivity target;

  @UiThread
  public VideoIntroduceActivity_ViewBinding(VideoIntroduceActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoIntroduceActivity_ViewBinding(VideoIntroduceActivity target, View source) {
    // The target is stored before the lookups so that unbind reaches the same activity.
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, makes ButterKnife throw
    // with the quoted field name in the message, so the layout must contain all twenty-six ids
    // with matching types.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar1a.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvVideoIntroGrade = Utils.findRequiredViewAsType(source, R.id.tv_video_intro_grade, "field 'mTvVideoIntroGrade'", TextView.class);
    target.mTvVideoIntroSubject = Utils.findRequiredViewAsType(source, R.id.tv_video_intro_subject, "field 'mTvVideoIntroSubject'", TextView.class);
    target.mMtvCourseName = Utils.findRequiredViewAsType(source, R.id.mtv_course_name, "field 'mMtvCourseName'", MixtureTextView.class);
    target.mTvVideoTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_video_teacher_name, "field 'mTvVideoTeacherName'", TextView.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mTvShiedSignUp = Utils.findRequiredViewAsType(source, R.id.tv_shied_sign_up, "field 'mTvShiedSignUp'", YxButtonDE.class);
    target.mLlTipRedpacket = Utils.findRequiredViewAsType(source, R.id.ll_tip_redpacket, "field 'mLlTipRedpacket'", LinearLayout.class);
    target.mTvTipRedpacket = Utils.findRequiredViewAsType(source, R.id.tv_tip_redpacket, "field 'mTvTipRedpacket'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    target.mIvRedpacketClose = Utils.findRequiredViewAsType(source, R.id.iv_redpacket_close, "field 'mIvRedpacketClose'", ImageView.class);
    target.mRvRedpacket = Utils.findRequiredViewAsType(source, R.id.rv_redpacket, "field 'mRvRedpacket'", RecyclerView.class);
    target.mLlMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
    target.mTvBecomeMember = Utils.findRequiredViewAsType(source, R.id.tv_become_member, "field 'mTvBecomeMember'", TextView.class);
    target.mTvBecomeMemberTip = Utils.findRequiredViewAsType(source, R.id.tv_become_member_tip, "field 'mTvBecomeMemberTip'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    target.mRlShiedBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_shied_bottom_layout, "field 'mRlShiedBottomLayout'", RelativeLayout.class);
    target.mLlSignUp = Utils.findRequiredViewAsType(source, R.id.ll_sign_up, "field 'mLlSignUp'", LinearLayout.class);
    target.mTvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'mTvMoney1'", TextView.class);
    target.mTvMoney0 = Utils.findRequiredViewAsType(source, R.id.tv_money0, "field 'mTvMoney0'", TextView.class);
    target.mTvLiveDeadline = Utils.findRequiredViewAsType(source, R.id.tv_live_deadline, "field 'mTvLiveDeadline'", TextView.class);
    target.mTvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'mTvSignUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoIntroduceActivity target = this.target;
    // A second call throws instead of quietly doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, and the local copy keeps the activity reachable for
    // the assignments below.
    this.target = null;

    // Nulling each field lets the old views be collected while the activity object lives on. Any
    // later read of these fields finds null.
    target.mTitle = null;
    target.mIvCover = null;
    target.mTvVideoIntroGrade = null;
    target.mTvVideoIntroSubject = null;
    target.mMtvCourseName = null;
    target.mTvVideoTeacherName = null;
    target.mLlHead = null;
    target.mTabs = null;
    target.mViewpager = null;
    target.mScrollableLayout = null;
    target.mTvShiedSignUp = null;
    target.mLlTipRedpacket = null;
    target.mTvTipRedpacket = null;
    target.mTvReceive = null;
    target.mIvRedpacketClose = null;
    target.mRvRedpacket = null;
    target.mLlMember = null;
    target.mTvBecomeMember = null;
    target.mTvBecomeMemberTip = null;
    target.mBottomLayout = null;
    target.mRlShiedBottomLayout = null;
    target.mLlSignUp = null;
    target.mTvMoney1 = null;
    target.mTvMoney0 = null;
    target.mTvLiveDeadline = null;
    target.mTvSignUp = null;
  }
}
