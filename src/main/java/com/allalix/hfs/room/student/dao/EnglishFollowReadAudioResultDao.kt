/*
 * Saves and fetches follow-read audio results in english_follow_read_audio_result_table, where
 * insertResult overwrites any row whose key clashes.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.EnglishFollowReadAudioResultDb

@Dao
interface EnglishFollowReadAudioResultDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResult(result: EnglishFollowReadAudioResultDb)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM english_follow_read_audio_result_table WHERE id =:id")
    fun getResultById(id: Long): EnglishFollowReadAudioResultDb?
}
