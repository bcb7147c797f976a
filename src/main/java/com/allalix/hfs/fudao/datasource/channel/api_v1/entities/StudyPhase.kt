/*
 * Grade levels with display text; Gson reads the JSON strings "1" to "6" as these constants via
 * @SerializedName.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * description 学段	1初一 2初二 3初三 4高一 5高二 6高三
 */
enum class StudyPhase(val text: String) {

    @SerializedName("1")
    CHUYI("初一"),

    @SerializedName("2")
    CHUER("初二"),

    @SerializedName("3")
    CHUSAN("初三"),

    @SerializedName("4")
    GAOYI("高一"),

    @SerializedName("5")
    GAOER("高二"),

    @SerializedName("6")
    GAOSAN("高三")

}
