/*
 * Ties the after-sale screen's view and presenter together. Both work as a load-and-refresh list
 * of AfterSaleEntity, and each is bound to the other's type.
 */
package com.allalix.fudao.bussiness.aftersale

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleEntity
import com.allalix.hfs.fudao.mvp.load.LoadRefreshListView2
import com.allalix.hfs.fudao.mvp.load.LoadRefreshPresenter2

interface AfterSaleContract {
    interface View : BaseView<Presenter>, LoadRefreshListView2<AfterSaleEntity>

    interface Presenter : LoadRefreshPresenter2<AfterSaleEntity, View>
}
