/*
 * Connects the fragment's @BindView fields to the views of an inflated layout and later releases
 * them. The constructor finds each view by id in the source view and checks its type, throwing if
 * a view is absent, so the layout must contain every id listed. The ll_exam_evaluation view is
 * looked up only for its click, which calls toExamEvaluation through a debouncing listener. unbind
 * undoes this once: it clears every field and the click listener and drops its reference to the
 * fragment.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.MarqueeTextView;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.yxdnaui.TabLayout;

public class QuestionAnalyzeFragment_ViewBinding implements Unbinder {
  private QuestionAnalyzeFragment target;

  /**
   * Kept only so unbind can remove the click listener, since no fragment field holds this view.
   */
  private View examEvaluationView;

  @UiThread
  public QuestionAnalyzeFragment_ViewBinding(final QuestionAnalyzeFragment target, View source) {
    this.target = target;

    View view;
    target.mTopDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'mTopDivider'");
    target.mMqrqueTv = Utils.findRequiredViewAsType(source, R.id.mqrque_tv, "field 'mMqrqueTv'", MarqueeTextView.class);
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
    target.mTransferTipLl = Utils.findRequiredViewAsType(source, R.id.transfer_tip_ll, "field 'mTransferTipLl'", LinearLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", AdvancedWebView.class);
    target.mWebLl = Utils.findRequiredViewAsType(source, R.id.web_ll, "field 'mWebLl'", LinearLayout.class);
    target.mShowPop = Utils.findRequiredViewAsType(source, R.id.show_pop, "field 'mShowPop'", TextView.class);
    target.mHideAfd = Utils.findRequiredViewAsType(source, R.id.hide_afd, "field 'mHideAfd'", TextView.class);
    target.mLlAfdTip = Utils.findRequiredViewAsType(source, R.id.ll_afd_tip, "field 'mLlAfdTip'", LinearLayout.class);
    target.mAfdRl = Utils.findRequiredViewAsType(source, R.id.afd_rl, "field 'mAfdRl'", RelativeLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollableLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_evaluation, "method 'toExamEvaluation'");
    examEvaluationView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start the
    // overview activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExamEvaluation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnalyzeFragment target = this.target;
    // A second unbind throws, so each binding can be released only once; the fragment gets a fresh
    // binding from each onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopDivider = null;
    target.mMqrqueTv = null;
    target.mCloseIv = null;
    target.mTransferTipLl = null;
    target.mIv = null;
    target.mWebview = null;
    target.mWebLl = null;
    target.mShowPop = null;
    target.mHideAfd = null;
    target.mLlAfdTip = null;
    target.mAfdRl = null;
    target.mTabs = null;
    target.mLlHead = null;
    target.mScroll = null;
    target.mFlContent = null;

    // Removing the listener drops the anonymous listener's hold on the fragment through target.
    examEvaluationView.setOnClickListener(null);
    examEvaluationView = null;
  }
}
