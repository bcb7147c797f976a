/*
 * Teacher types, each with an Int value. There is no SerializedName here, so Gson uses the
 * constant names.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class TeacherType(val value: Int) {
    NORMAL(1),
    TIYAN(2),
    HUIXUE(3);
}
