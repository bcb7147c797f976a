/*
 * Lists the kinds of record, each with an integer code that Gson reads from and writes as its
 * quoted name.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class FinalPeriodRecordStyle(val value: Int) {

    @SerializedName("1")
    SCP(1),
    @SerializedName("2")
    TCP(2),
    @SerializedName("3")
    UPGRADE(3),
    @SerializedName("4")
    GROUP_OPERATE_SCP(4),
    @SerializedName("5")
    GROUP_OPERATE_TCP(5),
    @SerializedName("6")
    PENDING_ORDER(6),//处理待排
    /**
     * The codes jump from 6 to 50, so value is not the ordinal.
     */
    @SerializedName("50")
    BCP(50),
    @SerializedName("100")
    ADMIN_DEAL(100),//管理员处理
    @SerializedName("101")
    SETTLEMENT(101),//管理员结算
    /**
     * Gson yields null, not UNKNOWN, for a name that is not listed.
     */
    @SerializedName("150")
    UNKNOWN(150),

}
