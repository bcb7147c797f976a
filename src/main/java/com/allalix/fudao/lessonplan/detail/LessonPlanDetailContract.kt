/*
 * Pairs a presenter that loads a teaching package's detail by plan id and package id with a view
 * that shows either the resulting PackageDetail or an empty/error state.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.base.DefaultView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackageDetail

interface LessonPlanDetailContract {

    interface Presenter : BasePresenter<View> {
        fun getTeachingPackageInfo(packagePlanId: String, teachingPackageId: String)
    }

    interface View : BaseView<Presenter>, DefaultView {
        fun setTeachingPackageInfo(packageDetail: PackageDetail)
        fun showEmptyErrorView()
    }
}
