/*
 * Binds PrivacyActivity's four view fields by id and clears them again on unbind. The one-argument
 * constructor searches the activity's decor view. findRequiredViewAsType fails with a message
 * naming the field if a view is missing or of the wrong type.
 */
package com.allalix.exam.scorepk.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.titlebarfactory.YxTitleContainer;

public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheckBox'", CheckBox.class);
    target.mCanSwitchTv = Utils.findRequiredViewAsType(source, R.id.tv_can_switch, "field 'mCanSwitchTv'", TextView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleContainer'", YxTitleContainer.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mCanSwitchTv = null;
    target.mTitleContainer = null;
    target.mTvIntroduce = null;
  }
}
