/*
 * Maps JSON presence codes to states, each carrying a display label in value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class TeacherOnlineStatus(val value: String) {

    /**
     * Both "0" and an empty string read as OFFLINE. Writing emits "0".
     */
    @SerializedName(value = "0", alternate = [""])
    OFFLINE("离线"),

    @SerializedName("2")
    ONLINE_FREE("在线"),

    @SerializedName("3")
    ONLINE_BUSY("正在辅导")
}
