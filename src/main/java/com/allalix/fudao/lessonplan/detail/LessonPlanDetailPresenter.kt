/*
 * Loads a package detail from AccountDataSource and routes the result to the view. Progress shows
 * before the request and is dismissed in onFinally. On success the default view is hidden and the
 * detail is set. onFail toasts the message, and both onFail and onError show the empty-error view.
 */
package com.allalix.fudao.lessonplan.detail

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource

class LessonPlanDetailPresenter(override val view: LessonPlanDetailContract.View,
        private val accountDataSource: AccountDataSource = kodein.instance()) : LessonPlanDetailContract.Presenter {

    override fun getTeachingPackageInfo(packagePlanId: String, teachingPackageId: String) {
        view.showProgress("正在获取课程规划详情")
        accountDataSource.fetchPackageDetail(packagePlanId, teachingPackageId)
                .uiSubscribeBy(onError = { view.showEmptyErrorView() }, onFinally = { view.dismissProgress() },
                        onFail = {
                            view.toast(it.msg)
                            view.showEmptyErrorView()
                        }) {
                    view.hideDefaultView()
                    view.setTeachingPackageInfo(it)
                }
    }
}
