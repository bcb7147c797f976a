/*
 * Enum of three edit kinds, each carrying an integer code from 1 to 3.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class EditStatus(val value: Int) {
    CHANGE_STRING(1),
    SHOW_OR_GONE(2),
    CHANGE_LESSON_TYPE(3)
}
