/*
 * Pairs the consume-record presenter and view. Both reuse the generic load/refresh list contracts
 * typed to OrderConsume, each bound to the other.
 */
package com.allalix.fudao.bussiness.record

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.mvp.load.LoadRefreshListView2
import com.allalix.hfs.fudao.mvp.load.LoadRefreshPresenter2

interface ConsumeRecordContract {
    interface Presenter : LoadRefreshPresenter2<OrderConsume, View>

    interface View : BaseView<Presenter>, LoadRefreshListView2<OrderConsume>
}
