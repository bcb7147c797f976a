/*
 * Describes one session's playback record; with every parameter defaulted, Kotlin also generates a
 * no-argument constructor for it.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PlaybackRecordInfo(
    val sessionId: String = "",
    val expire: Long = 0,
    val status: CPlaybackStatus = CPlaybackStatus.PLAYBACK_NOT_VIDEO,
    val videoSize: Long = 0,
    val videoUrl: String = "",
    val webUrl: String = ""
) : Serializable
