/*
 * Resource categories, each pairing a code with a display hint; toString returns the code rather
 * than the enum name.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

enum class ResourceType(val value: String, val hint: String) {
    ALL("", "全部"),
    DOCUMENT("doc", "文档"),
    PICTURE("picture", "图片"),
    MARKED("mark", "收藏"),
    COURSEWARE("courseware", "在线讲义");

    override fun toString(): String {
        return value
    }
}
