/*
 * Gives each period record style an Int value. Gson reads and writes each constant through the
 * string in its SerializedName, and that string matches the constant's value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 课时记录的类型
 */
enum class PeriodRecordStyle(val value: Int) {
    @SerializedName("1")
    COMMON(1),    // 普通减课时
    @SerializedName("2")
    SCP(2),  // 关联企业
    @SerializedName("3")
    SCP_UPGRADE(3), // 升应试包
    @SerializedName("4")
    PENDING_ORDER(4), //待支付增课时
    @SerializedName("5")
    TCP(5), // 新版本 升应试包
    @SerializedName("6")
    GROUP_OPERATE_SCP(6),//集培升应试包
    @SerializedName("7")
    GROUP_OPERATE_TCP(7),//升级集培服务包
}
