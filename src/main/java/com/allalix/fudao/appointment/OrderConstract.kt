/*
 * Groups the MVP presenter and view contracts for the order screen; the presenter loads data and
 * reports back through the view's four callbacks.
 */
package com.allalix.fudao.appointment

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo

class OrderConstract {
    interface Presenter : BasePresenter<View> {
        fun loadData()
    }

    interface View : BaseView<Presenter> {
        fun onGetTeachers()
        fun onOrdered(isOrdered: Boolean)
        fun onGetFollowInfo(followInfo: FollowInfo)
        fun onError()
    }
}
