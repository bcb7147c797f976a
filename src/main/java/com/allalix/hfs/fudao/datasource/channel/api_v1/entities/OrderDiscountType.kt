/*
 * Names the two kinds of order discount.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class OrderDiscountType {
    /**
     * Gson maps each constant to and from the snake_case string given here.
     */
    @SerializedName("total_discount")
    TOTAL_DISCOUNT,
    @SerializedName("reward_for_gift")
    REWARD_FOR_GIFT
}
