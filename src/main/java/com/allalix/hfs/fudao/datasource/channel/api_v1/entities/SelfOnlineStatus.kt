/*
 * Lists online status values, which Gson maps by numeric string names; codes 1 and 4 have no
 * constant.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class SelfOnlineStatus {
    @SerializedName("0")
    INVISIBLE,
    @SerializedName("2")
    ONLINE,
    @SerializedName("3")
    ON_CLASS,
    @SerializedName("5")
    ONLY_FREE_STUDENT,
    @SerializedName("6")
    ONLY_MY_STUDENT,
    @SerializedName("7")
    ONLY_VIP,
    @SerializedName("8")
    INVISIBLE_FOR_MY_STUDENT
}
