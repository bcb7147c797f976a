/*
 * Gson maps these to and from the strings "1" and "2", and value holds the same number as an Int.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class HomeworkStatus(val value: Int) {
    @SerializedName("1")
    UNFINISHED(1),//未批阅

    @SerializedName("2")
    FINISHED(2)//已批阅
}
