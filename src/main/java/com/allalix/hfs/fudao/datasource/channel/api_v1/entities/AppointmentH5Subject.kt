/*
 * Subject choices that pair a Chinese label with an id; the ids are unordered, so match on id, not
 * ordinal.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class AppointmentH5Subject(val text: String, val id: Int) {
    CHINESE("语文", 21),
    MATHEMATICS("数学", 20),
    ENGLISH("英语", 3),
    PHYSICS("物理", 6),
    CHEMISTRY("化学", 5),
    BIOLOGY("生物", 27)
}
