/*
 * Connects ColumnHomepageActivity's view fields to the views in its layout, and clears them again.
 * The constructor looks up each id in the given root view and assigns it to the matching field,
 * failing if a view is absent or has another type. ButterKnife.bind(activity) reaches it through
 * the one-argument constructor. unbind reverses the assignments and may run only once.
 */
package com.allalix.hfs.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allalix.hfs.R;

public class ColumnHomepageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ColumnHomepageActivity target;

    @UiThread
    public ColumnHomepageActivity_ViewBinding(ColumnHomepageActivity target) {
        // An activity is bound against its window's decor view, which holds the whole content
        // layout, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ColumnHomepageActivity_ViewBinding(ColumnHomepageActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view is of the wrong class, so a layout change shows up when the screen is created
        // instead of as a later null pointer. The activity's @BindView fields must stay
        // non-private for these assignments.
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSlLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'mSlLayout'", NestedScrollView.class);
        target.mRlHeaderContainer = Utils.findRequiredViewAsType(source, R.id.rl_header_container, "field 'mRlHeaderContainer'", RelativeLayout.class);
        target.mRlHeaderContent = Utils.findRequiredViewAsType(source, R.id.rl_header_content, "field 'mRlHeaderContent'", RelativeLayout.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'mTvColumnName'", TextView.class);
        target.mTvSubscribeCount = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_count, "field 'mTvSubscribeCount'", TextView.class);
        target.mTvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
        target.mTvColumnIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_column_introduction, "field 'mTvColumnIntroduction'", TextView.class);
        target.mTvColumnContent = Utils.findRequiredViewAsType(source, R.id.tv_column_content, "field 'mTvColumnContent'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mLlBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'", LinearLayout.class);
        target.mLlUnlockColumn = Utils.findRequiredViewAsType(source, R.id.ll_unlock_column, "field 'mLlUnlockColumn'", LinearLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mLlMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
        target.mLlSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'mLlSubscribe'", LinearLayout.class);
        target.mIvSubscribeIcon = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_icon, "field 'mIvSubscribeIcon'", ImageView.class);
        // The divider field is a plain View, so it is looked up without a type check.
        target.mLine = Utils.findRequiredView(source, R.id.v_line, "field 'mLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ColumnHomepageActivity target = this.target;
        // A second call fails at once rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer keeps
        // the activity reachable.
        this.target = null;

        // Every bound field is nulled, so the activity holds no view references after unbinding;
        // touching a view afterwards throws a NullPointerException.
        target.mRlTitle = null;
        target.mIvTitle = null;
        target.mTvTitle = null;
        target.mSlLayout = null;
        target.mRlHeaderContainer = null;
        target.mRlHeaderContent = null;
        target.mIvPic = null;
        target.mTvColumnName = null;
        target.mTvSubscribeCount = null;
        target.mTvSubscribe = null;
        target.mTvColumnIntroduction = null;
        target.mTvColumnContent = null;
        target.mSwipeRefreshLayout = null;
        target.mRvList = null;
        target.mLlBottomLayout = null;
        target.mLlUnlockColumn = null;
        target.mTvPrice = null;
        target.mLlMember = null;
        target.mLlSubscribe = null;
        target.mIvSubscribeIcon = null;
        target.mLine = null;
    }
}
