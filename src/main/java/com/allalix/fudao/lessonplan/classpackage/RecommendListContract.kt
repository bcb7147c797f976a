/*
 * Pairs a presenter with a refreshable view of PeriodPackage items, and the view also shows data
 * lists and empty or error states.
 */
package com.allalix.fudao.lessonplan.classpackage

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.base.RefreshAble
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage
import com.allalix.hfs.fudao.mvp.views.DataListView
import com.allalix.hfs.fudao.mvp.views.EmptyErrorView

interface RecommendListContract {
    interface View : BaseView<Presenter>, RefreshAble, DataListView<PeriodPackage>, EmptyErrorView

    interface Presenter : BasePresenter<View>
}
