/*
 * Study progress states; Gson uses the SerializedName strings, while value holds a separate
 * display string that differs for COMPLETE and UNCOMPLETE.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class StudyPlanProgress(val value: String) {
    @SerializedName("已学")
    COMPLETE("已学完"),

    @SerializedName("未学")
    UNCOMPLETE("未学习"),

    @SerializedName("正在学")
    IN_PROGRESS("正在学"),

    @SerializedName("无需学")
    NO_NEED("无需学")
}
