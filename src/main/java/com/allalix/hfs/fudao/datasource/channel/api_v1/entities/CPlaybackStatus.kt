/*
 * Lesson playback states that Gson reads from camel-case strings; with Gson's enum handling, a
 * string matching none of them becomes null rather than an error.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class CPlaybackStatus{
    @SerializedName("lessonNotExist") LESSON_NOT_EXIST,
    @SerializedName("lessonNotFinish") LESSON_NOT_FINISH,
    @SerializedName("playbackNotGenerated") PLAYBACK_NOT_GENERATED,
    @SerializedName("playbackFailedGenerated") PLAYBACK_FAILED_GENERATED,
    @SerializedName("playbackSuccessGenerated") PLAYBACK_SUCCESS_GENERATED,
    @SerializedName("playbackNotVideo") PLAYBACK_NOT_VIDEO
}
