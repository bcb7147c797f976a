/*
 * Given the fragment's empty or error page, this registers a retry handler. The handler calls
 * refreshData, then reloads the list that listType selects: lessons with history, period packages,
 * or bought packages filtered by the current subject and progress.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.One2OneListType

internal class MyLessons4HfsFragmentOnActivityCreatedClosure2(private val fragment: MyLessons4HfsFragment) : (EmptyErrorPage) -> Unit {
    override fun invoke(emptyErrorPage: EmptyErrorPage) {
        emptyErrorPage.onRetry {
            fragment.refreshData()
            // Any other listType only runs refreshData.
            when (fragment.listType) {
                One2OneListType.HISTORY_LIST -> fragment.presenter.getLessonsAndHistory()
                One2OneListType.NO_BUY_LIST -> fragment.teachingPackagePresenter.getPeriodPackageList(3)
                One2OneListType.BOUGHT_LIST -> fragment.teachingPackagePresenter.getTeachingPackageListBought(fragment.curSubject, fragment.curProgress)
                else -> {
                }
            }
        }
    }
}
