/*
 * Gson names match the value strings, so "scp" deserializes to SCP, whose value is "scp".
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class ClassPackageTypeV3(val value: String){
    @SerializedName("scp")
    SCP("scp"),

    @SerializedName("tcp")
    TCP("tcp")
}
