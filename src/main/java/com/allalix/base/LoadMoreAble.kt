/*
 * Turns a BaseQuickAdapter's load-more and list data controls into view calls with default bodies,
 * so implementers only supply the adapter.
 */
package com.allalix.base

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreAble<Entity> {
    var adapter: BaseQuickAdapter<Entity, *>

    fun enableLoadMore(enable: Boolean) {
        adapter.setEnableLoadMore(enable)
    }

    fun showLoadMoreComplete() = adapter.loadMoreComplete()

    fun showLoadMoreError() = adapter.loadMoreFail()

    fun showLoadMoreEnd() {
        adapter.loadMoreEnd()
    }

    fun disableLoadMoreIfNotFullPage() {
        adapter.disableLoadMoreIfNotFullPage()
    }

    /**
     * setNewData replaces the list, while addData appends to it.
     */
    fun showNewData(data: List<Entity>) {
        adapter.setNewData(data)
    }

    fun addData(data: List<Entity>) {
        adapter.addData(data)
    }
}
