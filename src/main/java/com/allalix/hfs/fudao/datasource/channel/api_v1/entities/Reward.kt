/*
 * Names reward kinds, each with a string code and display text; plain and remark kinds reuse the
 * same codes, so valueOf's remark flag picks which set applies.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class Reward(val value: String) {
    NONE("0"),
    SEND_FLOWER("1"),
    FINGER_HEART("2"),
    GREAT("3"),
    THANK_TEACHER("4"),
    WORD_PRAISE("1"),
    WORD_666("2"),
    WORD_STUNNING("3"),
    WORD_PERFECT("4"),
    WORD_VERY_GOOD("5");

    /**
     * NONE yields an empty string, and every other constant has its own label.
     */
    fun text() = when (this) {
        SEND_FLOWER -> "送花"
        FINGER_HEART -> "比心"
        GREAT -> "太棒辣"
        THANK_TEACHER -> "蟹蟹老师"
        WORD_PRAISE -> "点赞"
        WORD_666 -> "666"
        WORD_STUNNING -> "棒棒哒"
        WORD_PERFECT -> "Perfect"
        WORD_VERY_GOOD -> "Very Good"
        NONE -> ""
    }

    companion object {
        /**
         * For example, "type:3" gives GREAT, or WORD_STUNNING when remark is true; unmatched input
         * gives NONE.
         */
        fun valueOf(type: String, remark: Boolean) = if (remark) when (type) {
            "type:1" -> WORD_PRAISE
            "type:2" -> WORD_666
            "type:3" -> WORD_STUNNING
            "type:4" -> WORD_PERFECT
            "type:5" -> WORD_VERY_GOOD
            else -> NONE
        } else when (type) {
            "type:1" -> SEND_FLOWER
            "type:2" -> FINGER_HEART
            "type:3" -> GREAT
            "type:4" -> THANK_TEACHER
            else -> NONE
        }
    }
}
