/*
 * Renders the order detail list as rows of several layouts. Each OrderMultipleEntity's type number
 * becomes a view type, and the BaseRecyclerViewAdapterHelper library hands the row to the
 * registered provider with that view type. Construction must end with finishInitialize so that
 * providers are registered before any row is bound. The needShield callback is used only by
 * OrderNormalDetailProvider.
 */
package com.allalix.fudao.bussiness.detail

import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.bussiness.detail.provider.OrderBasicInfoProvider
import com.allalix.fudao.bussiness.detail.provider.OrderChangeAfterSaleProvider
import com.allalix.fudao.bussiness.detail.provider.OrderGoodsBottomInfoProvider
import com.allalix.fudao.bussiness.detail.provider.OrderGoodsCenterInfoProvider
import com.allalix.fudao.bussiness.detail.provider.OrderGoodsInfoProvider
import com.allalix.fudao.bussiness.detail.provider.OrderGoodsTopInfoProvider
import com.allalix.fudao.bussiness.detail.provider.OrderNormalDetailProvider
import com.allalix.fudao.bussiness.detail.provider.OrderRefundAfterSaleProvider
import com.allalix.fudao.bussiness.detail.provider.OrderReplaceDetailProvider
import com.allalix.fudao.bussiness.detail.provider.OrderTransferDetailProvider
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity

class OrderMultipleItemAdapter(data: List<OrderMultipleEntity>, private val needShield: () -> Boolean) : MultipleItemRvAdapter<OrderMultipleEntity, BaseViewHolder>(data) {


    companion object {
        /**
         * Returned for any type outside 0 to 9. No provider is registered for it here.
         */
        private const val UNKNOWN_TYPE = -255
    }

    init {
        // Must run last in construction, because the library sets up mProviderDelegate and calls
        // registerItemProvider from it.
        finishInitialize()
    }

    /**
     * return the view type
     */
    override fun getViewType(entity: OrderMultipleEntity): Int {
        return resolveViewType(entity)
    }

    /**
     * need registe the provider first
     */
    override fun registerItemProvider() {
        // Ten providers are registered, and resolveViewType recognises ten type values, 0 to 9.
        mProviderDelegate.registerProvider(OrderBasicInfoProvider())
        mProviderDelegate.registerProvider(OrderGoodsInfoProvider())
        mProviderDelegate.registerProvider(OrderGoodsTopInfoProvider())
        mProviderDelegate.registerProvider(OrderGoodsCenterInfoProvider())
        mProviderDelegate.registerProvider(OrderGoodsBottomInfoProvider())
        mProviderDelegate.registerProvider(OrderReplaceDetailProvider())
        // The callback is passed unevaluated, so the provider can read its current value each time
        // it asks.
        mProviderDelegate.registerProvider(OrderNormalDetailProvider(needShield))
        mProviderDelegate.registerProvider(OrderRefundAfterSaleProvider())
        mProviderDelegate.registerProvider(OrderChangeAfterSaleProvider())
        mProviderDelegate.registerProvider(OrderTransferDetailProvider())

    }

    /**
     * custom your view type
     */
    protected fun resolveViewType(item: OrderMultipleEntity): Int {
        // This is an identity mapping: type 5 gives view type 5, and type 12 gives UNKNOWN_TYPE.
        // Each value must match the view type of a registered provider.
        return when (item.type) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 9
            else -> UNKNOWN_TYPE
        }
    }


}
