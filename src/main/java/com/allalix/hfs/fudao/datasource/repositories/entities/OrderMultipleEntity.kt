/*
 * Wraps one row of an order detail list. type takes one of the codes below, and typeEntity carries
 * that row's data as Any, so readers must cast it according to type.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import java.io.Serializable

data class OrderMultipleEntity(val type:Int,
                               val typeEntity:Any):Serializable {

    companion object {
        const val TYPE_BASIC_INFO = 0
        //不包含其他信息，仅第一级商品信息
        const val TYPE_GOODS_INFO_NORMAL = 1
        const val TYPE_GOODS_INFO_TOP = 2
        const val TYPE_GOODS_INFO_CENTER = 3
        const val TYPE_GOODS_INFO_BOTTOM = 4

        const val TYPE_DETAIL_INFO  = 6

        /**
         * The codes 0 to 9 are distinct, but detail is 6 and replacement is 5.
         */
        const val TYPE_REPLACE_DETAIL_INFO = 5

        const val TYPE_REFUND_AFTER_SALE = 7
        const val TYPE_CHANGE_AFTER_SALE  = 8

        const val TYPE_TRANSFER_DETAIL_INFO = 9
    }
}
