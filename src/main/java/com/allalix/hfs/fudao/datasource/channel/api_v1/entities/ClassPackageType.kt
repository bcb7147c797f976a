/*
 * Gson reads the five package types from numeric strings, so "4" becomes GROUP_OPERATE_STANDARD
 * with value 4.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class ClassPackageType(val value: Int) {
    @SerializedName("1")
    COMMON(1),
    @SerializedName("2")
    STANDARD(2),
    @SerializedName("3")
    TEACHING(3),
    @SerializedName("4")
    GROUP_OPERATE_STANDARD(4),
    @SerializedName("5")
    GROUP_OPERATE_TEACHING(5),
}
