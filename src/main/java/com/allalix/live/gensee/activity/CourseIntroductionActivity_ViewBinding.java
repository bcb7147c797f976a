/*
 * Binds the fields of CourseIntroductionActivity in two layers. The constructor first lets the
 * base binding attach its views, then looks up this class's extra views in the same root. unbind
 * clears this class's fields and then calls the base unbind, so the two layers are undone in
 * reverse order.
 */
package com.allalix.live.gensee.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.allalix.hfs.view.MixtureTextView;
import com.allalix.live.gensee.R;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.yxdnaui.TabLayout;

public class CourseIntroductionActivity_ViewBinding extends BaseCourseIntroductionActivity_ViewBinding {
  /**
   * This is separate from any target kept by the base binding. It becomes null after unbind and is
   * used to detect a repeated unbind.
   */
  private CourseIntroductionActivity target;

  @UiThread
  public CourseIntroductionActivity_ViewBinding(CourseIntroductionActivity target) {
    // Uses the activity's decor view as the root for every lookup, the base binding's included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseIntroductionActivity_ViewBinding(CourseIntroductionActivity target, View source) {
    // The base bindings run first, before this class's fields are set from the same source view.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type. This makes every
    // field below required in the layout.
    target.mIvCourseIntroImg = Utils.findRequiredViewAsType(source, R.id.iv_course_intro_img, "field 'mIvCourseIntroImg'", ImageView.class);
    target.mTvCourseIntroGrade = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_grade, "field 'mTvCourseIntroGrade'", TextView.class);
    target.mTvCourseIntroSubject = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_subject, "field 'mTvCourseIntroSubject'", TextView.class);
    target.mTvCourseIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_title, "field 'mTvCourseIntroTitle'", MixtureTextView.class);
    target.mTvCourseIntroDate = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_date, "field 'mTvCourseIntroDate'", TextView.class);
    target.mTvCourseIntroWeek = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_week, "field 'mTvCourseIntroWeek'", TextView.class);
    target.mTvCourseIntroTime = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_time, "field 'mTvCourseIntroTime'", TextView.class);
    target.mTvCourseIntroName = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_name, "field 'mTvCourseIntroName'", TextView.class);
    target.mTvCourseIntroSession = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_session, "field 'mTvCourseIntroSession'", TextView.class);
    target.mTvLiveCourseState = Utils.findRequiredViewAsType(source, R.id.tv_live_course_state, "field 'mTvLiveCourseState'", TextView.class);
    // The tab bar and the pager are bound as two separate fields; nothing here links them to each
    // other.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", ScrollableLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mIvNoNetworkIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_network_icon, "field 'mIvNoNetworkIcon'", ImageView.class);
    // Both the text and the image views for the ad are bound together with their container.
    target.mRlTextAd = Utils.findRequiredViewAsType(source, R.id.rl_text_ad, "field 'mRlTextAd'", RelativeLayout.class);
    target.mTvTextAd = Utils.findRequiredViewAsType(source, R.id.tv_text_ad, "field 'mTvTextAd'", TextView.class);
    target.mIvImageAd = Utils.findRequiredViewAsType(source, R.id.iv_image_ad, "field 'mIvImageAd'", ImageView.class);
    target.mRlContaincer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContaincer'", RelativeLayout.class);
    // The red-packet tip container and its text and receive views are bound separately.
    target.mLlTipRedpacket = Utils.findRequiredViewAsType(source, R.id.ll_tip_redpacket, "field 'mLlTipRedpacket'", LinearLayout.class);
    target.mTvTipRedpacket = Utils.findRequiredViewAsType(source, R.id.tv_tip_redpacket, "field 'mTvTipRedpacket'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseIntroductionActivity target = this.target;
    // A second unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only this class's fields are cleared here; the base class's fields are left to super.unbind.
    target.mIvCourseIntroImg = null;
    target.mTvCourseIntroGrade = null;
    target.mTvCourseIntroSubject = null;
    target.mTvCourseIntroTitle = null;
    target.mTvCourseIntroDate = null;
    target.mTvCourseIntroWeek = null;
    target.mTvCourseIntroTime = null;
    target.mTvCourseIntroName = null;
    target.mTvCourseIntroSession = null;
    target.mTvLiveCourseState = null;
    target.mTabs = null;
    target.mViewpager = null;
    target.mScrollLayout = null;
    target.mProgressBar = null;
    target.mIvNoNetworkIcon = null;
    target.mRlTextAd = null;
    target.mTvTextAd = null;
    target.mIvImageAd = null;
    target.mRlContaincer = null;
    target.mLlTipRedpacket = null;
    target.mTvTipRedpacket = null;
    target.mTvReceive = null;

    // Called last, so the base binding is released after this class has cleared its own fields.
    super.unbind();
  }
}
