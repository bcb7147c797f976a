/*
 * Maps check page kinds to integer type codes: home, about and other.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

enum class CheckPageType(val type: Int) {
    //在线教室（主页）
    HOME(0),
    //关于
    ABOUT(1),
    //其他
    OTHER(2)
}
