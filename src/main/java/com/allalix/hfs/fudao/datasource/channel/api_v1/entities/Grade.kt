/*
 * Lists school stages and grades with display text and a numeric code; Gson and fromInt both map
 * codes to constants.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class Grade(val text: String, val value: Int) {
    /**
     * Each SerializedName string equals the constant's value, so Gson and fromInt resolve a code
     * to the same constant.
     */
    @SerializedName("1") XIAO_XUE("小学", 1),
    @SerializedName("2") CHU_ZHONG("初中", 2),
    @SerializedName("3") GAO_ZHONG("高中", 3),
    /**
     * Two-digit codes begin with their stage code: 14–17 primary, 21–24 junior, 31–35 senior.
     */
    @SerializedName("14") XIAO_SI("小学四年级", 14),
    @SerializedName("15") XIAO_WU("小学五年级", 15),
    @SerializedName("16") XIAO_LIU("小学六年级", 16),
    @SerializedName("17") SAN_XIA("小学三年级以下", 17),
    @SerializedName("21") CHU_YI("初一", 21),
    @SerializedName("22") CHU_ER("初二", 22),
    @SerializedName("23") CHU_SAN("初三", 23),
    @SerializedName("24") CHU_SI("初四", 24),
    @SerializedName("31") GAO_YI("高一", 31),
    @SerializedName("32") GAO_ER_WEN("高二文", 32),
    @SerializedName("33") GAO_ER_LI("高二理", 33),
    @SerializedName("34") GAO_SAN_WEN("高三文", 34),
    @SerializedName("35") GAO_SAN_LI("高三理", 35);

    companion object {

        /**
         * Scans the constants in order; for example, 21 gives CHU_YI and 18 gives null.
         */
        fun fromInt(value: Int): Grade? {
            return values().firstOrNull {
                it.value == value
            }
        }

    }

}
