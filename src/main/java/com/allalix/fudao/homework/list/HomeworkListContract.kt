/*
 * Pairs a view and a presenter for the homework list: the view shows a loadable, refreshable list
 * of HomeworkItem, and the presenter adds keyword search.
 */
package com.allalix.fudao.homework.list

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkItem
import com.allalix.hfs.fudao.mvp.presenters.LoadRefreshPresenter
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

interface HomeworkListContract {

    interface View : BaseView<Presenter>, LoadRefreshListView<HomeworkItem>

    interface Presenter : LoadRefreshPresenter<HomeworkItem, View> {

        fun search(keyword: String)
    }
}
