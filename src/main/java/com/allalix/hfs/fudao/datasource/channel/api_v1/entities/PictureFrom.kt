/*
 * Enumerates where a picture comes from, each constant carrying an Int code.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class PictureFrom(val value: Int) {
    /**
     * Gson reads and writes each constant as its quoted code, so JSON "4" becomes COMMON; no
     * constant uses 5.
     */
    @SerializedName("1")
    COURSEWARE_KB(1),
    @SerializedName("2")
    COURSEWARE_SELF_UPLOAD(2),
    @SerializedName("3")
    COURSEWARE_CARD(3),
    //常用图片
    @SerializedName("4")
    COMMON(4),

    @SerializedName("6")
    HFS(6),
    @SerializedName("7")
    EXAM_KNOWLEDGE(7)
}
