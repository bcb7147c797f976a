/*
 * Binds FeedDetailActivity's view fields by id from a root view. It also wires the like and
 * favorite containers to likeClick and favoriteClick through debouncing listeners. unbind reverses
 * this: it nulls each bound field and detaches both listeners. After that the binding cannot be
 * used again, and a second unbind throws IllegalStateException.
 */
package com.allalix.hfs.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.hfs.R;
import com.allalix.hfs.score.likebutton.LikeImageView;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;

public class FeedDetailActivity_ViewBinding implements Unbinder {
  private FeedDetailActivity target;

  private View likeView;

  private View favoriteView;

  @UiThread
  public FeedDetailActivity_ViewBinding(FeedDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedDetailActivity_ViewBinding(final FeedDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type, naming
    // the field, so a layout change fails at bind time rather than later.
    target.mBrowserProgressBar = Utils.findRequiredViewAsType(source, R.id.browser_progress_bar, "field 'mBrowserProgressBar'", BrowserProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", AdvancedWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'mRlLike' and method 'likeClick'");
    target.mRlLike = Utils.castView(view, R.id.rl_like, "field 'mRlLike'", RelativeLayout.class);
    // Kept so unbind can detach the click listener again.
    likeView = view;
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a double tap
    // calls likeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick();
      }
    });
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", LikeImageView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'mRlFavorite' and method 'favoriteClick'");
    target.mRlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'mRlFavorite'", RelativeLayout.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteClick();
      }
    });
    target.mIvFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'mIvFavorite'", LikeImageView.class);
    target.mTvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'mLineBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailActivity target = this.target;
    // target is cleared before the fields, so the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrowserProgressBar = null;
    target.mWebView = null;
    target.mRlLike = null;
    target.mIvLike = null;
    target.mTvLike = null;
    target.mRlFavorite = null;
    target.mIvFavorite = null;
    target.mTvFavorite = null;
    target.mLlBottom = null;
    target.mLineBottom = null;

    // Removing the listeners drops their captured reference to the activity.
    likeView.setOnClickListener(null);
    likeView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
  }
}
