/*
 * Reads and writes historylessoninfo rows keyed by lessonId. Status and progress can each be
 * changed with a single-column UPDATE, without first loading the row. Listing queries select the
 * lessons that are in, or outside, one status value.
 */
package com.allalix.hfs.fudao.datasource.channel.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import android.support.annotation.WorkerThread

import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo

@Dao
abstract class HistoryLessonDao {

    /**
     * Because lessonId is the primary key, inserting an existing id overwrites the whole row,
     * including its status and currentProgress.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertHistoryLesson(historyLessonInfo: HistoryLessonInfo)

    @Update
    abstract fun updateHistoryLesson(historyLessonInfo: HistoryLessonInfo)

    @Query("SELECT * FROM historylessoninfo WHERE lessonId =:lessonId")
    @WorkerThread
    abstract fun findHistoryLessonById(lessonId: String):HistoryLessonInfo?

    @Query("SELECT * FROM historylessoninfo WHERE status =:status")
    @WorkerThread
    abstract fun getLessonsByStatus(status: Int): List<HistoryLessonInfo>

    /**
     * This is the complement of getLessonsByStatus: between them, the two queries return every row
     * exactly once.
     */
    @Query("SELECT * FROM historylessoninfo WHERE status !=:status")
    @WorkerThread
    abstract fun getLessonsNotInStatus(status: Int): List<HistoryLessonInfo>

    /**
     * When no row has this lessonId, nothing changes and no error or count is reported.
     */
    @Query("UPDATE historylessoninfo SET status=:state WHERE lessonId=:lessonId")
    abstract fun updateLessonStatus(lessonId: String, state: Int)

    @Query("UPDATE historylessoninfo SET currentProgress=:progress WHERE lessonId=:lessonId")
    abstract fun updateLessonProgress(lessonId: String, progress: Int)

    /**
     * An empty list produces an empty IN clause, which matches no rows, so nothing is deleted.
     */
    @Query("DELETE FROM historylessoninfo WHERE lessonId IN (:lessonIds)")
    @WorkerThread
    abstract fun deleteLessonsByIds(lessonIds: List<String>)

}
