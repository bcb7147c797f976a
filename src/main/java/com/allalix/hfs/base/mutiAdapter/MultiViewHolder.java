/*
 * View holder that keeps the helper that made it. bind forwards each row's data to bindData, which
 * subclasses override and which does nothing by default.
 */
package com.allalix.hfs.base.mutiAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MultiViewHolder<T> extends RecyclerView.ViewHolder {

    protected MultiTypeHelper helper;

    public MultiViewHolder(View itemView, MultiTypeHelper helper) {
        super(itemView);
        this.helper = helper;
    }

    public void bind(T data) {
        bindData(data);
    }

    public void bindData(T data) {
    }
}
