/*
 * Backs the unfinished-homework list with a paged HomeworkDataSource and records item clicks. The
 * paging behaviour comes from the contract's defaults using pagination, isLoading and disposables.
 */
package com.allalix.fudao.homework.list

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.fudao.homework.HomeworkRefreshConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkItem
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import io.reactivex.disposables.CompositeDisposable

class UnfinishedHomeworkListPresenter(
    override val view: HomeworkListContract.View,
    private val homeworkDataSource: HomeworkDataSource = kodein.instance()
) : HomeworkListContract.Presenter {

    init {
        view.presenter = this
    }

    override var isLoading: Boolean = false

    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Created once at construction from the data source.
     */
    override var pagination: Pagination<HomeworkItem> = homeworkDataSource.loadHomeworkPage()

    override fun search(homeworkId: String) {
        // The current time is stored per homework id, and the raised flag makes the fragment
        // reload on its next onResume.
        homeworkDataSource.setLastClickTime(homeworkId, System.currentTimeMillis())
        HomeworkRefreshConfig.setHomeworkListNeedRefresh(true)

    }
}
