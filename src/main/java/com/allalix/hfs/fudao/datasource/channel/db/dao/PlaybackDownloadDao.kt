/*
 * Saves and lists the sessionplaybackinfo rows that belong to lessons, one at a time or in
 * batches, with rows that clash on a key replaced.
 */
package com.allalix.hfs.fudao.datasource.channel.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import android.support.annotation.WorkerThread

import com.allalix.hfs.fudao.datasource.channel.db.entities.SessionPlaybackInfo

@Dao
abstract class PlaybackDownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSessionPlayback(sessionPlaybackInfo: SessionPlaybackInfo)

    /**
     * The whole list goes through one generated call, and any row that clashes on its key is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSessionPlaybacks(sessionPlaybackInfos: List<SessionPlaybackInfo>)

    @Update
    abstract fun updateSessionPlayback(sessionPlaybackInfo: SessionPlaybackInfo)

    @Query("SELECT * FROM sessionplaybackinfo WHERE lessonId =:lessonId")
    abstract fun getPlaybackSessionsByLessonId(lessonId: String): List<SessionPlaybackInfo>

    /**
     * Rows for several lessons come back in one flat list, and an empty id list yields an empty
     * result.
     */
    @Query("SELECT * FROM sessionplaybackinfo WHERE lessonId IN (:lessonids)")
    @WorkerThread
    abstract fun getPlaybackSessionsByLessonIds(lessonids: List<String>): List<SessionPlaybackInfo>


}
