/*
 * Grade choices that pair a Chinese display label with a numeric value; the values have gaps, so
 * match on value, not ordinal.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class AppointmentH5Grade(val text: String, val value: Int) {
    CHU_YI("初一", 10),
    CHU_ER("初二", 20),
    CHU_SAN("初三", 30),
    GAO_YI("高一", 50),
    GAO_ER_WEN("高二文", 61),
    GAO_ER_LI("高二理", 62),
    GAO_SAN_WEN("高三文", 71),
    GAO_SAN_LI("高三理", 72)

}
