/*
 * Caches weak knowledge points in weak_knowledge_point_table. They are read by subject or in full,
 * refilled by a bulk insert that replaces clashing rows, and cleared as a whole.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.WeakKnowledgePointDb

@Dao
interface WeakKnowledgePointDbDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPoints(points: List<WeakKnowledgePointDb>)

    /**
     * subject is matched as text here, and a subject with no points yields an empty list.
     */
    @Query("SELECT * FROM weak_knowledge_point_table WHERE subject=:subject")
    fun getPointsBySubject(subject: String): List<WeakKnowledgePointDb>?

    @Query("SELECT * FROM weak_knowledge_point_table")
    fun getAllPoints(): List<WeakKnowledgePointDb>?

    @Query("DELETE FROM weak_knowledge_point_table")
    fun deleteAllPoints()
}
