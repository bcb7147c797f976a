/*
 * Combines list data, load-more, refresh and empty/error views in one interface. The load-more
 * adapter and the empty-view delegate both resolve to dataListDelegate, so an implementer supplies
 * only that one adapter.
 */
package com.allalix.hfs.fudao.mvp.views

import com.chad.library.adapter.base.BaseQuickAdapter
import com.allalix.base.LoadMoreAble
import com.allalix.base.RefreshAble

/**
 * 列表页视图，带上拉加载更多，刷新，空视图和错误视图，显示总数功能
 */
interface LoadRefreshListView<Entity> : LoadMoreAble<Entity>, RefreshAble, DataListView<Entity>,
    EmptyErrorView {

    override fun showNewData(data: List<Entity>) = dataListDelegate.setNewData(data)

    override fun addData(data: List<Entity>) = dataListDelegate.addData(data)

    fun showTotal(total: Int) {
    }

    /**
     * Reading this returns dataListDelegate and assigning it throws IllegalArgumentException, so
     * the adapter can only change through dataListDelegate.
     */
    override var adapter: BaseQuickAdapter<Entity, *>
        get() = dataListDelegate
        set(value) {
            throw IllegalArgumentException("No Setter{")
        }

    override var emptyErrorViewDelegate: BaseQuickAdapter<*, *>
        get() = dataListDelegate
        set(value) {
            throw IllegalArgumentException("No Setter{")
        }
}
