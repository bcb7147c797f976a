/*
 * Pairs the package detail view with its presenter. The presenter loads detail by plan id and
 * package id, and the view takes the results as a countdown start, header data, list items or an
 * error state.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity

interface PackageDetailContract {
    interface View : BaseView<Presenter> {
        fun startCountdown(countDown: Long)

        fun initView(packagePlanDetail: PackagePlanDetail)

        fun setList(result: List<PackageDetailMultipleEntity>)

        fun showErrorView()
    }

    interface Presenter : BasePresenter<PackageDetailContract.View> {
        fun loadPackageDetail(planId: String, packageId: String)
    }
}
