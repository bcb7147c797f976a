/*
 * Teacher presence states with display hints; Gson reads the string codes 0–3 through
 * SerializedName, while statusOf converts integer codes.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName

enum class TeacherStatus(val hint: String) {
    @SerializedName("0")
    OFFLINE("离线"),
    @SerializedName("1")
    ONLINE("在线"),
    /**
     * Free carries the same hint text as ONLINE, so the two show identically.
     */
    @SerializedName("2")
    Free("在线"),
    @SerializedName("3")
    BUSY("正在辅导");

    companion object {
        /**
         * Any code outside 1–3, such as 0, -1 or 7, falls back to OFFLINE.
         */
        fun statusOf(status: Int): TeacherStatus {
            return when (status) {
                1 -> ONLINE
                2 -> Free
                3 -> BUSY
                else -> OFFLINE
            }
        }
    }
}
