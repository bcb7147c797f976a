/*
 * Maps teacher level codes to constants through Gson's SerializedName, so JSON carries each
 * constant as its quoted code rather than its name.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class TeacherLevel {
    @SerializedName("110")
    P0_CJ,

    @SerializedName("112")
    P1_ZJ,

    @SerializedName("120")
    P2_ZJ,

    @SerializedName("180")
    P3_ZJ,

    /**
     * Declaration order is not numeric code order: 121 follows 180 here. Ordinal comparisons and
     * code comparisons therefore disagree.
     */
    @SerializedName("121")
    P4_ZJ,


    @SerializedName("190")
    P5_GJ,

    @SerializedName("191")
    P6_GJ,

    @SerializedName("122")
    P7_GJ,


    @SerializedName("130")
    P8_TJ,

    @SerializedName("131")
    P9_TJ,

    @SerializedName("132")
    P10_TJ,


    @SerializedName("140")
    P11_JS,

    @SerializedName("141")
    P12_JS,

    @SerializedName("142")
    P13_JS;
}
