/*
 * Enumerates one-to-one list kinds: history, pending purchase and purchased.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each constant to its numeric string, and value holds the same number.
 */
enum class One2OneListType(val value:Int){
    /**
     * 历史列表
     */
    @SerializedName("1")
    HISTORY_LIST(1),

    /**
     * 待购列表
     */
    @SerializedName("2")
    NO_BUY_LIST(2),
    /**
     * 在购列表
     */
    @SerializedName("3")
    BOUGHT_LIST(3)
}
