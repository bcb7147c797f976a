/*
 * Switches a RecyclerView adapter's empty view between an error view and a plain empty view, both
 * supplied by the implementer.
 */
package com.allalix.hfs.fudao.mvp.views

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * RecyclerView的空视图和错误视图，没有页数，总数，刷新加载更多等功能
 */
interface EmptyErrorView {
    fun showErrorView(t: Throwable) {
        emptyErrorViewDelegate.setEmptyView(errorView)
    }

    /**
     * A type of -1 picks the error view; any other value, including the default 0, picks the empty
     * view.
     */
    fun showEmptyView(type: Int = 0) {
        if (type == -1) {
            emptyErrorViewDelegate.setEmptyView(errorView)
        } else {
            emptyErrorViewDelegate.setEmptyView(emptyView)
        }
    }

    var emptyErrorViewDelegate:BaseQuickAdapter<*,*>

    var emptyView: View

    var errorView: View
}
