/*
 * Binds and unbinds the two views of a CourseOutlineAdapter.QQViewHolder: the constructor finds
 * the QQ group label and join button in the item view by id and stores them in the holder's
 * fields, and unbind clears them again.
 */
package com.allalix.live.gensee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class CourseOutlineAdapter$QQViewHolder_ViewBinding implements Unbinder {
    private CourseOutlineAdapter.QQViewHolder target;

    @UiThread
    public CourseOutlineAdapter$QQViewHolder_ViewBinding(CourseOutlineAdapter.QQViewHolder target, View source) {
        this.target = target;

        target.tvQQGroup = Utils.findRequiredViewAsType(source, R.id.tv_QQ_Group, "field 'tvQQGroup'", TextView.class);
        target.mOneKeyJoinBtn = Utils.findRequiredViewAsType(source, R.id.one_key_join_btn, "field 'mOneKeyJoinBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseOutlineAdapter.QQViewHolder target = this.target;
        // A second unbind finds target already null and throws, instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQQGroup = null;
        target.mOneKeyJoinBtn = null;
    }
}
