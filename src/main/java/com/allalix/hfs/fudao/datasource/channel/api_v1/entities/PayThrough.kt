/*
 * Enumerates payment channels, each bound by Gson's SerializedName to a numeric string code, so a
 * JSON value such as "21" maps straight to its constant. Two methods turn a constant into a
 * display label: toPayString names every constant explicitly, while asReturnWay names only some
 * channels and gives the FEE label to the rest.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class PayThrough {
    @SerializedName("1")
    FEE,

    @SerializedName("11")
    ALI_PAY_APP,

    @SerializedName("12")
    ALI_PAY_QR,

    @SerializedName("13")
    ALI_PAY_WEB,

    @SerializedName("21")
    WECHAT_PAY_APP,

    @SerializedName("22")
    WECHAT_PAY_QR,

    @SerializedName("23")
    HFS_WECHAT_PAY_APP,

    @SerializedName("24")
    WECHAT_PAY_MINI_PROGRAM,

    @SerializedName("25")
    WECHAT_PAY_OFFICIAL_ACCOUNTS,

    @SerializedName("26")
    HFS_PARENT_WECHAT_PAY_APP,

    @SerializedName("31")
    TEN_PAY_WEB,

    @SerializedName("41")
    HXKJ,

    @SerializedName("51")
    EXCHANGE,

    @SerializedName("95")
    YIN_LIAN_WEB,

    @SerializedName("96")
    YIN_LIAN_APP,

    @SerializedName("97")
    ALI_PAY_QR_OR_WEB,

    @SerializedName("98")
    OLD_PLATFORM,

    @SerializedName("99")
    NOT_KNOWN;


    /**
     * The when has no else branch, so adding a constant breaks compilation until it gets a label
     * here; several constants share one label.
     */
    fun toPayString(): String {
        return when (this) {
            FEE -> "学费余额"
            ALI_PAY_APP -> "支付宝"
            ALI_PAY_QR -> "支付宝"
            ALI_PAY_WEB -> "支付宝"
            WECHAT_PAY_APP -> "微信"
            WECHAT_PAY_QR -> "微信"
            HFS_WECHAT_PAY_APP -> "微信"
            WECHAT_PAY_MINI_PROGRAM,
            WECHAT_PAY_OFFICIAL_ACCOUNTS,
            HFS_PARENT_WECHAT_PAY_APP -> "微信"
            TEN_PAY_WEB -> "财付通"
            HXKJ -> "慧学空间"
            EXCHANGE -> "课时置换"
            YIN_LIAN_WEB, YIN_LIAN_APP -> "银联"
            ALI_PAY_QR_OR_WEB -> "支付宝"
            OLD_PLATFORM -> "旧平台"
            NOT_KNOWN -> "未知"
        }
    }

    /**
     * Unlike toPayString, the else branch gives HXKJ, EXCHANGE, both YIN_LIAN constants,
     * OLD_PLATFORM and NOT_KNOWN the FEE label, and new constants get it silently.
     */
    fun asReturnWay(): String {
        return when (this) {
            FEE -> "学费余额"
            ALI_PAY_APP -> "支付宝"
            ALI_PAY_QR -> "支付宝"
            ALI_PAY_WEB -> "支付宝"
            ALI_PAY_QR_OR_WEB -> "支付宝"
            WECHAT_PAY_APP -> "微信"
            WECHAT_PAY_QR -> "微信"
            HFS_WECHAT_PAY_APP -> "微信"
            WECHAT_PAY_MINI_PROGRAM,
            WECHAT_PAY_OFFICIAL_ACCOUNTS,
            HFS_PARENT_WECHAT_PAY_APP -> "微信"
            TEN_PAY_WEB -> "财付通"
            else -> "学费余额"
        }
    }
}
