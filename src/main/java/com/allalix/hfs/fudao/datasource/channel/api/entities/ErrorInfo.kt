/*
 * Lists fixed classroom problem categories, each pairing a numeric status with a description
 * string.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

/**
 * status equals ordinal plus one, so reordering entries would break any code that relies on that
 * match.
 */
enum class ErrorInfo(val status: Int, val value: String) {
    ERROR_ONE(1, "上课中断线"),
    ERROR_TWO(2, "听不见学生声音"),
    ERROR_THREE(3, "听不见老师声音"),
    ERROR_FOUR(4, "学生看不到课件"),
    ERROR_FIVE(5, "老师看不到课件"),
    ERROR_SIX(6, "看不到书写痕迹"),
    ERROR_SEVEN(7, "课件加载不出来"),
    ERROR_EIGHT(8, "其它问题")
}
