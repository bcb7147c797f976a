/*
 * Serializable wrapper around a single required token string, with no default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class VideoRoomToken(val token: String):Serializable
