/*
 * Maps the numeric user-type codes 1, 2 and 3 to enum constants, both for Gson and from plain
 * ints.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class HfsUserType(val value: Int, val text: String) {
    /**
     * Gson matches the JSON value "1" to TEACHER by this name, while value holds the same code as
     * an Int.
     */
    @SerializedName("1")
    TEACHER(1, "老师"),
    @SerializedName("2")
    STUDENT(2, "学生"),
    @SerializedName("3")
    PARENT(3, "家长");

    companion object {
        /**
         * Any other code, such as 0, yields null instead of throwing.
         */
        fun fromInt(value: Int): HfsUserType? {
            when (value) {
                1 -> return HfsUserType.TEACHER
                2 -> return HfsUserType.STUDENT
                3 -> return HfsUserType.PARENT
                else -> return null
            }
        }
    }
}
