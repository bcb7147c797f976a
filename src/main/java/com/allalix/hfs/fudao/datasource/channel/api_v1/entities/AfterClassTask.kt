/*
 * Task kinds that Gson reads and writes as the strings "1" and "2", matching each value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class AfterClassTask(val value: Int) {
    @SerializedName("1")
    STAGE(1),
    @SerializedName("2")
    HOMEWORK(2)
}
