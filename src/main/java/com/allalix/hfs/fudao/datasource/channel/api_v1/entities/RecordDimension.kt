/*
 * Serializable pair of a dimension name and its Float score, which defaults to zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class RecordDimension(val name: String = "", val score: Float = 0f) : Serializable
