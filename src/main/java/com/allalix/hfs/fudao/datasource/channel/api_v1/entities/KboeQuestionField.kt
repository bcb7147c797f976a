/*
 * Selects a question part; toString returns the value, so ANSWER gives "solution" and DEFAULT
 * gives "full".
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class KboeQuestionField(private val value: String) {
    DEFAULT("full"),
    STEM("stem"),
    ANSWER("solution");

    override fun toString(): String {
        return value
    }
}
