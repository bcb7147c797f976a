/*
 * Pairs text content with a DetailTextColor, whose default is BLACK.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TextEntity(
    val textContext: String = "",
    val textColor: DetailTextColor = DetailTextColor.BLACK
) : Serializable
