/*
 * Maps client kinds to integer codes; APP_STUDENT_FD carries 4.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class AdClientType(val value: Int) {
    APP_STUDENT_FD(4)
}
