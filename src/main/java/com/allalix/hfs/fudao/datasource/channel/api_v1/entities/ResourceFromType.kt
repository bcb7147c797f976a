/*
 * Resource origin codes, read by Gson from the JSON strings "1" and "2" and matched through value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class ResourceFromType(val value: Int) {
    @SerializedName("1") SELFUPLOAD(1),
    @SerializedName("2") COURSEWARES(2),
}
