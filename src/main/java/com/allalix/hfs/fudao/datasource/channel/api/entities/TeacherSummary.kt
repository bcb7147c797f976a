/*
 * Serializable teacher rating summary; Gson fills it from the snake_case keys rating_avg,
 * rating_count and session_count, and no field has a default.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TeacherSummary(
        @SerializedName("rating_avg")
        val ratingAvg: Float,
        @SerializedName("rating_count")
        val ratingCount: Long,
        @SerializedName("session_count")
        val sessionSount: Long) : Serializable
