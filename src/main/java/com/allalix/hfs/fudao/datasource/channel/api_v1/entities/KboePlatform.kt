/*
 * A platform choice whose string form is the value, so MOBILE prints as "mobile".
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class KboePlatform(private val value: String) {
    DEFAULT("pc"),
    MOBILE("mobile");

    override fun toString(): String {
        return value
    }
}
