/*
 * Backs the homework list with a paginated history query and records item clicks. The init block
 * runs before the property initializers below, so the view already points at this presenter when
 * pagination is queried. search saves a click timestamp and raises the refresh flag that the
 * fragment checks on resume.
 */
package com.allalix.fudao.homework.list

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.fudao.homework.HomeworkRefreshConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkItem
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import io.reactivex.disposables.CompositeDisposable

class HomeworkListPresenter(
        override val view: HomeworkListContract.View,
        private val homeworkDataSource: HomeworkDataSource = kodein.instance()
) : HomeworkListContract.Presenter {
    init {
        view.presenter = this
    }
    override val disposables = CompositeDisposable()
    override var pagination: Pagination<HomeworkItem> = homeworkDataSource.queryHomeworkHistory()
    override var isLoading = false

    override fun search(homeworkId: String) {
        homeworkDataSource.setLastClickTime(homeworkId, System.currentTimeMillis())
        HomeworkRefreshConfig.setHomeworkListNeedRefresh(true)
    }

}
