package com.allalix.exam.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.DrawableCenterTextView;

/**
 * Assigns ReportCommentActivity's six view fields from its layout and sends clicks on the avatar,
 * thanks and flower views to the activity's handlers. The lookups run inside source, which is the
 * window's decor view by default. unbind clears the fields, removes the three listeners and may
 * run only once.
 */
public class ReportCommentActivity_ViewBinding implements Unbinder {
  private ReportCommentActivity target;

  /**
   * This view and the next two are kept only so unbind can remove their click listeners.
   */
  private View avatarView;

  private View thanksView;

  private View flowerView;

  @UiThread
  public ReportCommentActivity_ViewBinding(ReportCommentActivity target) {
    // With no root given, the lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCommentActivity_ViewBinding(final ReportCommentActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is looked up first and then cast, since it serves both as the typed field and
    // as the target of the click listener.
    view = Utils.findRequiredView(source, R.id.avatarIv, "field 'mAvatarIv' and method 'teacherAvatarClick'");
    target.mAvatarIv = Utils.castView(view, R.id.avatarIv, "field 'mAvatarIv'", ImageView.class);
    avatarView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that come in quick succession,
    // so one tap runs teacherAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teacherAvatarClick();
      }
    });
    target.mNameSubjectTv = Utils.findRequiredViewAsType(source, R.id.nameSubjectTv, "field 'mNameSubjectTv'", TextView.class);
    target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'mCommentContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thanksTv, "field 'mThanksTv' and method 'thankClick'");
    target.mThanksTv = Utils.castView(view, R.id.thanksTv, "field 'mThanksTv'", DrawableCenterTextView.class);
    thanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flowerTv, "field 'mFlowerTv' and method 'flowerClick'");
    target.mFlowerTv = Utils.castView(view, R.id.flowerTv, "field 'mFlowerTv'", DrawableCenterTextView.class);
    flowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flowerClick();
      }
    });
    target.mLlBottomAction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_action, "field 'mLlBottomAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCommentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the resets below, so a second unbind call throws instead of running again.
    this.target = null;

    target.mAvatarIv = null;
    target.mNameSubjectTv = null;
    target.mCommentContentTv = null;
    target.mThanksTv = null;
    target.mFlowerTv = null;
    target.mLlBottomAction = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    thanksView.setOnClickListener(null);
    thanksView = null;
    flowerView.setOnClickListener(null);
    flowerView = null;
  }
}
