/*
 * Transaction states that Gson reads and writes as the strings "1" through "5" instead of the
 * constant names.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 交易状态
 */
enum class TransactionStatus {

    /**
     * Gson yields null for any JSON value outside "1" to "5".
     */
    @SerializedName("1") PROCESSING, //处理中
    @SerializedName("2") SUCCESS, // 交易成功
    @SerializedName("3") FAILED, //交易失败
    @SerializedName("4") CLOSED, //交易关闭
    @SerializedName("5") CANCEL // 交易取消
}
