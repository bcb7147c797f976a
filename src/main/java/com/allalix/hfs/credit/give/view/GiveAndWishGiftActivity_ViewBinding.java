/*
 * Looks up each view of GiveAndWishGiftActivity by id in a root view, assigns it to the matching
 * field of the activity, and clears those fields again in unbind. unbind both uses and resets the
 * target reference held here, so one binding instance serves one bind and one unbind.
 */
package com.allalix.hfs.credit.give.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;
import com.allalix.ui.titlebarfactory.YxTitleContainer;

/**
 * Binds the @BindView fields of GiveAndWishGiftActivity; unbind may be called only once.
 */
public class GiveAndWishGiftActivity_ViewBinding implements Unbinder {
  private GiveAndWishGiftActivity target;

  @UiThread
  public GiveAndWishGiftActivity_ViewBinding(GiveAndWishGiftActivity target) {
    // The window's decor view is the root of the whole activity window, so any view in the
    // activity's content can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveAndWishGiftActivity_ViewBinding(GiveAndWishGiftActivity target, View source) {
    // The target is stored before the lookups so unbind can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has a
    // different type. The quoted field name goes into that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", YxTitleContainer.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.mAvatarIv, "field 'mAvatarIv'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.mNicknameTv, "field 'mNicknameTv'", TextView.class);
    target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.mRealNameTv, "field 'mRealNameTv'", TextView.class);
    target.mWishAndGiveDesTv = Utils.findRequiredViewAsType(source, R.id.mWishAndGiveDesTv, "field 'mWishAndGiveDesTv'", TextView.class);
    target.mWishAndGiveDesContainer = Utils.findRequiredViewAsType(source, R.id.mWishAndGiveDesContainer, "field 'mWishAndGiveDesContainer'", LinearLayout.class);
    target.mWishAndGiveObjectTv = Utils.findRequiredViewAsType(source, R.id.mWishAndGiveObjectTv, "field 'mWishAndGiveObjectTv'", TextView.class);
    target.mGoodNameDesTv = Utils.findRequiredViewAsType(source, R.id.mGoodNameDesTv, "field 'mGoodNameDesTv'", TextView.class);
    target.mCreditNameTv = Utils.findRequiredViewAsType(source, R.id.mCreditNameTv, "field 'mCreditNameTv'", TextView.class);
    target.mCreditCountTv = Utils.findRequiredViewAsType(source, R.id.mCreditCountTv, "field 'mCreditCountTv'", TextView.class);
    target.mOwnCountTv = Utils.findRequiredViewAsType(source, R.id.mOwnCountTv, "field 'mOwnCountTv'", TextView.class);
    target.mNeedCreditCountTv = Utils.findRequiredViewAsType(source, R.id.mNeedCreditCountTv, "field 'mNeedCreditCountTv'", TextView.class);
    target.mOrTv = Utils.findRequiredViewAsType(source, R.id.mOrTv, "field 'mOrTv'", TextView.class);
    target.mNeedXuebiCountTv = Utils.findRequiredViewAsType(source, R.id.mNeedXuebiCountTv, "field 'mNeedXuebiCountTv'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.mSubmitBtn, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second call finds null and throws.
    GiveAndWishGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views.
    target.mTitle = null;
    target.mAvatarIv = null;
    target.mNicknameTv = null;
    target.mRealNameTv = null;
    target.mWishAndGiveDesTv = null;
    target.mWishAndGiveDesContainer = null;
    target.mWishAndGiveObjectTv = null;
    target.mGoodNameDesTv = null;
    target.mCreditNameTv = null;
    target.mCreditCountTv = null;
    target.mOwnCountTv = null;
    target.mNeedCreditCountTv = null;
    target.mOrTv = null;
    target.mNeedXuebiCountTv = null;
    target.mSubmitBtn = null;
  }
}
