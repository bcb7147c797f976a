/*
 * Runs the paging logic for a list screen's presenter: refresh and loadMore each fetch the next
 * page from the shared Pagination and push the results into a LoadRefreshListView2. A shared
 * isLoading flag turns away overlapping requests with a toast. Subscriptions are collected in
 * disposables, so applyPagination can cancel them before swapping in another Pagination.
 * showLoadedData redisplays cached items, or calls the implementer's loadData when nothing has
 * been requested yet.
 */
package com.allalix.hfs.fudao.mvp.load

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.base.Pagination
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

interface LoadRefreshPresenter2<Entity, View> : BasePresenter<View> where View : BaseView<*>, View : LoadRefreshListView2<Entity> {

    var dataPagination: Pagination<Entity>

    var isLoading: Boolean

    val disposables: CompositeDisposable

    fun refresh() {
        if (isLoading) {
            view.toast("正在加载，请稍后")
            return
        }
        // Set back to false only in the onFinally callbacks, so it stays true for the whole
        // request.
        isLoading = true
        view.showRefresh()
        // Resetting first makes loadNextPage fetch the first page again; load-more is switched off
        // until the outcome is known.
        dataPagination.reset()
        view.enableLoadMore(false)
        //获取列表数据
        dataPagination.loadNextPage()
                .normalUiSubscribeBy(
                        onError = { e ->
                            //设置列表错误
                            view.showErrorView(e)
                            //设置 total 为 0
                            view.showTotal(0)
                        },
                        onFinally = {
                            isLoading = false
                            view.showNewData(dataPagination.itemsCopy)
                            view.finishRefresh()
                            if (dataPagination.isReachedEnd) {
                                view.disableLoadMoreIfNotFullPage()
                                view.showLoadMoreEnd()
                            } else {
                                view.enableLoadMore(true)
                            }
                        },
                        onNext = { list ->
                            if (list.isEmpty()) {
                                //设置列表空试图
                                view.showEmptyView(0)
                            }
                            //设置 total
                            view.showTotal(dataPagination.totalCount)
                        }
                ).addTo(disposables)

    }

    fun loadMore() {
        if (isLoading) {
            view.toast("正在加载，请稍后")
            return
        }
        isLoading = true
        // Refresh stays disabled while a page is appended and is re-enabled in onFinally.
        view.enableRefresh(false)
        dataPagination.loadNextPage()
                .normalUiSubscribeBy(
                        onError = { e ->
                            view.showLoadMoreError()
                        },
                        onComplete = {
                            if (dataPagination.isReachedEnd) {
                                // Checked in onComplete, after onNext has appended the page, so
                                // isReachedEnd reflects the latest page.
                                view.showLoadMoreEnd()
                            } else {
                                view.showLoadMoreComplete()
                            }
                        },
                        onFinally = {
                            isLoading = false
                            view.enableRefresh(true)
                        },
                        onNext = { list ->
                            view.addData(list)
                        }
                ).addTo(disposables)
    }

    fun loadData()

    fun showLoadedData() {
        if (dataPagination.isEmpty) {
            // An empty pagination that has already started, such as a finished empty result, is
            // not reloaded.
            if (!dataPagination.isStarted) {
                loadData()
            }
        } else {
            view.showNewData(dataPagination.itemsCopy)
            if (dataPagination.isReachedEnd) {
                view.disableLoadMoreIfNotFullPage()
                view.showLoadMoreEnd()
            }
            view.scrollToTop()
        }
    }

    fun applyPagination(dataPagination: Pagination<Entity>) {
        // Cancels the old pagination's pending subscriptions so their callbacks cannot update the
        // view or isLoading after the swap; clear, unlike dispose, leaves the container reusable.
        disposables.clear()
        isLoading = false
        this.dataPagination = dataPagination
    }
}
