/*
 * Teacher identities with display text and an Int value; the Gson code equals value as a string,
 * e.g. "3" for ZHUAN_ZHI.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class TeachingIdentity(val text: String, val value: Int) {
    @SerializedName("1")
    ZAI_ZHI("在职老师", 1),

    @SerializedName("2")
    JI_GOU("机构老师", 2),

    @SerializedName("3")
    ZHUAN_ZHI("专职老师", 3),

    @SerializedName("4")
    DA_XUE_SHI_XI("大学生(实习)", 4),

    @SerializedName("5")
    DA_XUE_ZAI_XIAO("大学生(在校)", 5)
}
