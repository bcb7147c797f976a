/*
 * Connects a ReadNewAdapter.ViewHolder's eight view fields to views found by id under a source
 * view, and clears them on unbind. The constructor looks up each view with
 * Utils.findRequiredViewAsType, which fails with the quoted field description if a view is missing
 * or has another type. The target is stored so unbind can null every field, and unbind clears its
 * own reference first.
 */
package com.allalix.user.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.R;

public class ReadNewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReadNewAdapter.ViewHolder target;

    @UiThread
    public ReadNewAdapter$ViewHolder_ViewBinding(ReadNewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mIvFeedType = Utils.findRequiredViewAsType(source, R.id.iv_feed_type, "field 'mIvFeedType'", ImageView.class);
        target.mIvFeedIcon = Utils.findRequiredViewAsType(source, R.id.iv_feed_icon, "field 'mIvFeedIcon'", ImageView.class);
        target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
        target.mFeedTypeAliasTv = Utils.findRequiredViewAsType(source, R.id.feed_type_alias_tv, "field 'mFeedTypeAliasTv'", TextView.class);
        target.mFeedReadCountTv = Utils.findRequiredViewAsType(source, R.id.feed_read_count_tv, "field 'mFeedReadCountTv'", TextView.class);
        // The field is named like a LinearLayout but is looked up and typed as a RelativeLayout,
        // matching the holder's declared type.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", RelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadNewAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws here rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so any later unbind call fails at the check
        // above.
        this.target = null;

        target.mIvCover = null;
        target.mIvFeedType = null;
        target.mIvFeedIcon = null;
        target.mRlCover = null;
        target.mFeedTypeAliasTv = null;
        target.mFeedReadCountTv = null;
        target.mLinearLayout = null;
        target.mTitle = null;
    }
}
