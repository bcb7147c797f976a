/*
 * Grade levels that Gson maps by their code, each with a display label from text().
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class TeachingGrade {
    /**
     * Codes sharing a name prefix share a first digit, e.g. 21, 22 and 23 for CHUZHONG.
     */
    @SerializedName("11")
    XIAOXUE,

    @SerializedName("12")
    XIAOXUE_JINGSAI,

    @SerializedName("21")
    CHUZHONG,

    @SerializedName("22")
    CHUZHONG_BIYE,

    @SerializedName("23")
    CHUZHONG_JINGSAI,

    @SerializedName("31")
    GAOZHONG,

    @SerializedName("32")
    GAOZHONG_BIYE,

    @SerializedName("33")
    GAOZHONG_JINGSAI;

    /**
     * The when has no else branch, so a new constant without a label stops compilation.
     */
    fun text(): String {
        return when (this) {
            XIAOXUE -> "小学"
            XIAOXUE_JINGSAI -> "小学竞赛"
            CHUZHONG -> "初中"
            CHUZHONG_BIYE -> "初中毕业班"
            CHUZHONG_JINGSAI -> "初中竞赛"
            GAOZHONG -> "高中"
            GAOZHONG_BIYE -> "高中毕业班"
            GAOZHONG_JINGSAI -> "高中竞赛"
        }
    }
}
