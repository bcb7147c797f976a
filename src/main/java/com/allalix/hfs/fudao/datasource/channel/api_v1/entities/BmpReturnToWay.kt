/*
 * Payment channel constants that Gson maps from the codes "1" to "4".
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class BmpReturnToWay{
    @SerializedName("1") FEE,
    @SerializedName("2") ALI_PAY,
    @SerializedName("3") WECHAT_PAY,
    @SerializedName("4") YIN_LIAN;
    /**
     * Gives the Chinese label for each channel; the when is exhaustive, so a new constant needs a
     * branch here.
     */
    fun toPayString():String{
        return when(this){
            FEE -> "学费余额"
            ALI_PAY -> "支付宝"
            WECHAT_PAY -> "微信"
            YIN_LIAN -> "银行卡"
        }
    }
}
