/*
 * Order states; Gson maps each one to and from its numeric string, such as "1".
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * <p/>
 * courtside的下单状态
 */
enum class PendingOrderStatus(val value: Int){
    @SerializedName("1")
    PENDING(1),
    @SerializedName("2")
    SUCCESS(2)
}
