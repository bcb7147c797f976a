/*
 * Each constant carries a lowercase string value; toString still returns the constant name.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

enum class StEnum(val value: String) {
    VIP("vip"),
    NORMAL("normal"),
    FU("fu")
}
