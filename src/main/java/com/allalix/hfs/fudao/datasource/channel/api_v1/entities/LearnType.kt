/*
 * Enum mapping each learn type to an Int code from 1 to 5, one above its ordinal.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class LearnType(val value: Int) {
    VIEW_LESSON_SESSION(1),
    VIEW_LESSON_REPORT(2),
    ACK_HOMEWORK(3),
    VIEW_HOMEWORK_REPORT(4),
    VIEW_PLAYBACK(5)
}
