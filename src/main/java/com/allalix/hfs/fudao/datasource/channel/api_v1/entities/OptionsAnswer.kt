/*
 * Holds a student's chosen answers as strings, empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OptionsAnswer(
        val studentAnswer: List<String> = emptyList()
) : Serializable
