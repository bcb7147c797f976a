/*
 * Room entity for english_follow_read_audio_result_table, holding one follow-read audio score with
 * win rate, overall and pronunciation values and a type label.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "english_follow_read_audio_result_table")
data class EnglishFollowReadAudioResultDb constructor(
        @PrimaryKey var id: Long? = 0,
        var winRate: Float? = null,
        var overall: Int? = null,
        var pronunciation: Int? = null,
        var type: String? = null
) : Serializable
