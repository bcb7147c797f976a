/*
 * Connects SubjectiveFragment's view fields and its my-answer click to the inflated layout, then
 * undoes this on unbind. The constructor looks up each required view by id and assigns it to the
 * target. unbind clears those fields and the listener, and can run only once per binding.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.hfs.error.view.XuebaAnswerView;
import com.allalix.ui.DrawableCenterTextView;

public class SubjectiveFragment_ViewBinding implements Unbinder {
  private SubjectiveFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View myAnswerView;

  @UiThread
  public SubjectiveFragment_ViewBinding(final SubjectiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_my_answer, "field 'mIvMyAnswer' and method 'myAnswerToImagePager'");
    target.mIvMyAnswer = Utils.castView(view, R.id.iv_my_answer, "field 'mIvMyAnswer'", ImageView.class);
    myAnswerView = view;
    // The debouncing listener filters rapid repeat taps, so one burst opens the image pager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myAnswerToImagePager();
      }
    });
    target.mTvTitleRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_title_right_answer, "field 'mTvTitleRightAnswer'", TextView.class);
    target.mTvChangeAnswer = Utils.findRequiredViewAsType(source, R.id.tv_change_answer, "field 'mTvChangeAnswer'", DrawableCenterTextView.class);
    target.mViewXuebaAnswer = Utils.findRequiredViewAsType(source, R.id.view_xueba_answer, "field 'mViewXuebaAnswer'", XuebaAnswerView.class);
    target.mZhuguanRightAnswerRl = Utils.findRequiredViewAsType(source, R.id.zhuguan_right_answer_rl, "field 'mZhuguanRightAnswerRl'", RelativeLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectiveFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMyAnswer = null;
    target.mTvTitleRightAnswer = null;
    target.mTvChangeAnswer = null;
    target.mViewXuebaAnswer = null;
    target.mZhuguanRightAnswerRl = null;
    target.mFlContent = null;
    target.mScrollview = null;

    myAnswerView.setOnClickListener(null);
    myAnswerView = null;
  }
}
