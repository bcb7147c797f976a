package com.allalix.hfs.fudao.mvp.load

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allalix.base.LoadMoreAble
import com.allalix.base.RefreshAble

/**
 * The list screen that LoadRefreshPresenter2 drives (written from the presenter and its three
 * screens): one adapter holds the rows and shows the empty or error page.
 */
interface LoadRefreshListView2<Entity> : LoadMoreAble<Entity>, RefreshAble {
    var recyclerView: RecyclerView
    var dataListDelegate: BaseQuickAdapter<Entity, *>
    val emptyView: View
    val errorView: View

    override var adapter: BaseQuickAdapter<Entity, *>
        get() = dataListDelegate
        set(value) {
            dataListDelegate = value
        }

    override fun showNewData(data: List<Entity>) = dataListDelegate.setNewData(data)

    override fun addData(data: List<Entity>) = dataListDelegate.addData(data)

    fun scrollToTop() = recyclerView.scrollToPosition(0)

    fun showTotal(total: Int) {}

    fun showEmptyView(type: Int = 0) = dataListDelegate.setEmptyView(emptyView)

    fun showErrorView(t: Throwable) = dataListDelegate.setEmptyView(errorView)
}
