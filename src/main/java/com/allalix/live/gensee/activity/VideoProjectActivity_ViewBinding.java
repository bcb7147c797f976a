/*
 * Binds VideoProjectActivity's four view fields by id and nulls them in unbind. The one-argument
 * constructor searches the window's decor view, so the layout must already be set.
 */
package com.allalix.live.gensee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;
import com.allalix.yxdnaui.YxTitleBar5a;

public class VideoProjectActivity_ViewBinding implements Unbinder {
  private VideoProjectActivity target;

  @UiThread
  public VideoProjectActivity_ViewBinding(VideoProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoProjectActivity_ViewBinding(VideoProjectActivity target, View source) {
    this.target = target;

    target.mRvMyVideoList = Utils.findRequiredViewAsType(source, R.id.rv_my_video_list, "field 'mRvMyVideoList'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    // Bound as a plain View with no class check, unlike the other three fields.
    target.mNoNetWork = Utils.findRequiredView(source, R.id.no_network, "field 'mNoNetWork'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar5a.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoProjectActivity target = this.target;
    // Throws on a second unbind because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyVideoList = null;
    target.mEmpty = null;
    target.mNoNetWork = null;
    target.mTitle = null;
  }
}
