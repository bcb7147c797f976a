/*
 * Pairs a name with a description, both defaulting to empty text.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class DimensionDirection(val name: String = "", val description: String = "") : Serializable
