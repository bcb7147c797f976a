/*
 * Lists school stages, each with display text and a number.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class FuDaoStage(val text: String, val value: Int) {
    /**
     * Gson reads and writes each constant as its quoted number, not its name.
     */
    @SerializedName("1")
    XIAO_XUE("小学", 1),
    @SerializedName("2")
    CHU_ZHONG("初中", 2),
    @SerializedName("3")
    GAO_ZHONG("高中", 3)
}
