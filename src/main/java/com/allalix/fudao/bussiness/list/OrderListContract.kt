/*
 * Defines the order list's view and presenter contract through the generic load-and-refresh list
 * interfaces, with both sides typed on Order.
 */
package com.allalix.fudao.bussiness.list

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Order
import com.allalix.hfs.fudao.mvp.load.LoadRefreshListView2
import com.allalix.hfs.fudao.mvp.load.LoadRefreshPresenter2

interface OrderListContract {
    interface View : BaseView<Presenter>, LoadRefreshListView2<Order>
    interface Presenter : LoadRefreshPresenter2<Order, View>
}
