/*
 * Defines the after-sale detail contract: the presenter loads one detail by id and passes the
 * result to the view's showAfterSaleDetail.
 */
package com.allalix.fudao.bussiness.aftersale

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleDetail

/**
 *
 * - 售后详情
 */
interface AfterSaleDetailContract {
    interface View : BaseView<Presenter> {
        fun showAfterSaleDetail(data: AfterSaleDetail)
    }

    interface Presenter : BasePresenter<View> {
        fun loadAfterSaleDetail(id: String)
    }

}
