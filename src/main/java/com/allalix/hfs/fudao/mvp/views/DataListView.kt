/*
 * Lets a list screen replace or append data in its adapter and scroll its RecyclerView, using
 * default methods over two properties the implementer supplies.
 */
package com.allalix.hfs.fudao.mvp.views

import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 带数据list列表页
 */
interface DataListView<Entity> {
    /**
     * 刷新数据，更新RecyclerView为新数据data
     */
    fun showNewData(data: List<Entity>) = dataListDelegate.setNewData(data)

    fun addData(data: List<Entity>) = dataListDelegate.addData(data)

    /**
     * 滚动到顶部
     */
    fun scrollToTop() = recyclerView.scrollToPosition(0)

    var dataListDelegate: BaseQuickAdapter<Entity, *>

    var recyclerView: RecyclerView
}
