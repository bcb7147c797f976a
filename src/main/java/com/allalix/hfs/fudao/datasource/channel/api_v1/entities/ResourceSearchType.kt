/*
 * Gson reads and writes each search kind by a name that matches its Int value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class ResourceSearchType(val value: Int) {
    @SerializedName("1")
    RESOURCE(1),
    @SerializedName("2")
    COURSEWARE(2)
}
