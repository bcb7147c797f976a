/*
 * Report generation state, read by Gson from the JSON strings "1" and "2".
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class ReportGeneratedStatus {
    @SerializedName("1")
    NOT_GENERATED,
    @SerializedName("2")
    GENERATED
}
