/*
 * Binds the five views that CombinationCourseIntroductionActivity declares, on top of the shared
 * views. The constructor lets the base binding fill the shared fields from the same root, then
 * fills its own. unbind clears its own fields and then delegates, so both sets are released and a
 * second call throws IllegalStateException.
 */
package com.allalix.live.gensee.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class CombinationCourseIntroductionActivity_ViewBinding extends BaseCourseIntroductionActivity_ViewBinding {
  /**
   * Kept separately from the base binding's private target so this class can reach the
   * subclass-only fields.
   */
  private CombinationCourseIntroductionActivity target;

  @UiThread
  public CombinationCourseIntroductionActivity_ViewBinding(
      CombinationCourseIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CombinationCourseIntroductionActivity_ViewBinding(
      CombinationCourseIntroductionActivity target, View source) {
    // The base fields are bound first from the same source view.
    super(target, source);

    this.target = target;

    target.mLlTipRedpacket = Utils.findRequiredViewAsType(source, R.id.ll_tip_redpacket, "field 'mLlTipRedpacket'", LinearLayout.class);
    target.mTvTipRedpacket = Utils.findRequiredViewAsType(source, R.id.tv_tip_redpacket, "field 'mTvTipRedpacket'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
  }

  @Override
  public void unbind() {
    CombinationCourseIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTipRedpacket = null;
    target.mTvTipRedpacket = null;
    target.mTvReceive = null;
    target.mLlContainer = null;
    target.mTvCourseName = null;

    // Required because the base unbind is @CallSuper; it clears the shared fields.
    super.unbind();
  }
}
