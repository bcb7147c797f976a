/*
 * Gives list presenters default behaviour for a Pagination: showPage draws what is already held,
 * refresh starts again from the first page, and loadMore appends the next one. The implementer
 * supplies pagination, isLoading and disposables. isLoading is the one flag that stops a refresh
 * and a load-more from running at the same time. Both subscriptions are added to disposables, so
 * resetPagination can drop them.
 */
package com.allalix.hfs.fudao.mvp.presenters

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * load and refresh list Presenter
 *
 * @param Entity item type
 * @param View view type
 * */
interface LoadRefreshPresenter<Entity, View> : BasePresenter<View> where View : LoadRefreshListView<Entity>, View : BaseView<*> {
    /**
     * 分页信息
     * */
    var pagination: Pagination<Entity>
    var isLoading: Boolean
    val disposables: CompositeDisposable

    fun showPage() {
        // An empty list that hasn't started loading yet asks for the next page, and one that
        // has already started does not.
        if (pagination.isEmpty) {
            view.showEmptyView(0)
            // 开始请求下一页
            if (!pagination.isStarted)
                loadMore()
        } else {
            view.showNewData(pagination.itemsCopy)
            if (pagination.isReachedEnd) {
                view.disableLoadMoreIfNotFullPage()
                view.showLoadMoreEnd()
            }
            view.scrollToTop()
        }
    }

    /**
     * 处理下拉刷新
     * */
    fun refresh() {
        if (isLoading) {
            view.toast("正在加载，请稍后")
            return
        }
        // Set before subscribing and cleared only in onFinally, so a second request while one is
        // in flight gets the toast instead.
        isLoading = true

        view.showRefresh()
        pagination.reset()
        // 刷新时不允许加载更多
        view.enableLoadMore(false)

        pagination.loadNextPage().normalUiSubscribeBy(
                onError = {
                    view.showErrorView(it)
                    view.showTotal(0)
                },
                onFinally = {
                    isLoading = false
                    view.showNewData(pagination.itemsCopy)
                    view.finishRefresh()
                    if (pagination.isReachedEnd) {
                        view.disableLoadMoreIfNotFullPage()
                        view.showLoadMoreEnd()
                    } else {
                        // Undoes the enableLoadMore(false) above; onFinally runs whether the
                        // refresh succeeded or failed.
                        view.enableLoadMore(true)
                    }
                },
                onNext = {
                    if (it.isEmpty()) view.showEmptyView(0)
                    view.showTotal(pagination.totalCount)
                }).addTo(disposables)
    }

    fun loadMore() {
        if (isLoading) {
            view.toast("正在加载，请稍后")
            return
        }
        isLoading = true

        // 加载更多时禁止下拉刷新
        view.enableRefresh(false)

        // onNext appends each emitted batch through addData, unlike refresh, which redraws the
        // whole list from itemsCopy.
        pagination.loadNextPage().normalUiSubscribeBy(
                onError = {
                    view.showLoadMoreError()
                },
                onComplete = {
                    if (pagination.isReachedEnd) {
                        view.showLoadMoreEnd()
                    } else {
                        view.showLoadMoreComplete()
                    }
                },
                onFinally = {
                    isLoading = false
                    view.enableRefresh(true)
                },
                onNext = { view.addData(it) }).addTo(disposables)
    }

    fun resetPagination(dataPagination: Pagination<Entity>) {
        // Disposing pending requests first keeps a late result meant for the old pagination out of
        // the view, and clearing isLoading lets the next refresh or loadMore start at once.
        disposables.clear()
        isLoading = false
        pagination = dataPagination
    }

}
