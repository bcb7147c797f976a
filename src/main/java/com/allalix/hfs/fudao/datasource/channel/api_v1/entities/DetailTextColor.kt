/*
 * Text colours that Gson reads and writes as the strings "0" to "2", each matching its value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class DetailTextColor(val value: Int) {
    @SerializedName("0")
    BLACK(0),
    @SerializedName("1")
    RED(1),
    @SerializedName("2")
    GREEN(2)
}
