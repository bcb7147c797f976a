/*
 * Ranks knowledge points as chapter, section or point, with NONE for no level; value holds a
 * display label.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class PointLevel(val value: String) {
    @SerializedName(value = "chapter")
    CHAPTER("一级"),
    @SerializedName(value = "section")
    SECTION("二级"),
    @SerializedName(value = "point")
    POINT("三级"),
    /**
     * Gson reads an empty string as NONE, while a string matching no SerializedName yields null
     * instead.
     */
    @SerializedName(value = "")
    NONE("无");
}
