/*
 * Student categories that Gson maps to and from the JSON strings "1" to "3", with value holding
 * the same number as an Int.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class AppStudentType(val value: Int) {
    @SerializedName("1")
    NEW_USER(1),
    @SerializedName("2")
    AUDITION_USER(2),
    @SerializedName("3")
    OFFICIAL_USER(3)
}
