/*
 * Pairs a presenter with its view for buying period packages; the view also shows a list of
 * PeriodPackage items and empty or error states.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage
import com.allalix.hfs.fudao.mvp.views.DataListView
import com.allalix.hfs.fudao.mvp.views.EmptyErrorView

interface BuyPeriodContract {

    interface Presenter : BasePresenter<View>

    interface View : BaseView<Presenter>, DataListView<PeriodPackage>, EmptyErrorView

}
