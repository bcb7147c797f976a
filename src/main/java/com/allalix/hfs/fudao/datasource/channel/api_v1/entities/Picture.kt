/*
 * Holds a picture's integer type code and URL, defaulting to 0 and empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Picture(
        val type: Int = 0,

        val url: String = ""
) : Serializable
