/*
 * Wraps a list of session ids, empty by default, as one serializable object.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PlaybackWrapper(val sessionIds: List<String> = emptyList()) : Serializable
