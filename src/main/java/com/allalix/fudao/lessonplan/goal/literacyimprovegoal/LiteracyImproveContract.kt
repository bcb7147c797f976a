/*
 * Contract between the literacy improvement page and its presenter. The view asks the presenter to
 * load a plan by id and receives the resulting detail through onGetData.
 */
package com.allalix.fudao.lessonplan.goal.literacyimprovegoal

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyImproveDetail

/**
 * @Description ： 素养提升MVP
 */
interface LiteracyImproveContract {
    interface Presenter : BasePresenter<View> {
        fun loadLiteracyImproveDetail(planId: String)
    }

    interface View : BaseView<Presenter> {
        fun onGetData(literacyDetail: LiteracyImproveDetail)
    }
}
