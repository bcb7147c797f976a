/*
 * Grade levels, each with a Chinese label and a numeric code.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * Codes group by tens digit: 1x primary school, 2x junior, 3x senior; 17 means grade three and
 * below.
 */
enum class FdGrade(val text: String, val value: Int) {
    /**
     * Gson uses this string, equal to value, instead of the constant name.
     */
    @SerializedName("14")
    XIAO_SI("小学四年级", 14),
    @SerializedName("15")
    XIAO_WU("小学五年级", 15),
    @SerializedName("16")
    XIAO_LIU("小学六年级", 16),
    @SerializedName("17")
    SAN_XIA("小学三年级以下", 17),
    @SerializedName("21")
    CHU_YI("初一", 21),
    @SerializedName("22")
    CHU_ER("初二", 22),
    @SerializedName("23")
    CHU_SAN("初三", 23),
    @SerializedName("24")
    CHU_SI("初四", 24),
    @SerializedName("31")
    GAO_YI("高一", 31),
    @SerializedName("32")
    GAO_ER("高二", 32),
    @SerializedName("33")
    GAO_SAN("高三", 33),
}
