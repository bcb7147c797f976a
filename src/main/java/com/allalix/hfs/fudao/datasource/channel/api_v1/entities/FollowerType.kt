/*
 * Lists the follower roles, each with an integer code that Gson maps from its quoted name, and
 * gives each role a Chinese label.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class FollowerType(val value: Int) {

    /**
     * NONE takes code 1, not 0, and its label means unknown.
     */
    @SerializedName("1")
    NONE(1),
    @SerializedName("2")
    CONSULTANT(2),
    @SerializedName("3")
    CLASS_MANAGER(3),
    @SerializedName("4")
    CUSTOMER_SERVICE(4),
    @SerializedName("5")
    PLANNER(5),
    @SerializedName("6")
    OPERATION(6);

    /**
     * The when covers all six constants, so a new constant without a branch stops compilation.
     */
    fun followerTypeText(): String {
        return when(this) {
            NONE -> "未知"
            CONSULTANT -> "咨询师"
            CLASS_MANAGER -> "班主任"
            CUSTOMER_SERVICE -> "学管师"
            PLANNER -> "规划师"
            OPERATION -> "运营"
        }
    }
}
