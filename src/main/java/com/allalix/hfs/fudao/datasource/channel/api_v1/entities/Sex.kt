/*
 * Gson maps sex by string name, while fromInt maps from the Int value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class Sex(val value: Int) {
    @SerializedName("1")
    MALE(1),
    @SerializedName("2")
    FEMALE(2),
    ;

    companion object {
        /**
         * Scans the constants in order; any Int other than 1 or 2 returns null.
         */
        fun fromInt(sex: Int): Sex? {
            for (value in Sex.values()) {
                if (value.value == sex) return value
            }
            return null
        }
    }
}
