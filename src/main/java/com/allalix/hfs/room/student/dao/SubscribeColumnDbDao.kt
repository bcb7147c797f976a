/*
 * Caches subscribed columns in subscribe_column_table. They are read all at once, inserted in bulk
 * with clashing rows replaced, and removed either by id or all together.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.SubscribeColumnDb

@Dao
interface SubscribeColumnDbDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertColumns(columns: List<SubscribeColumnDb>)

    /**
     * Returns an empty list when nothing is stored.
     */
    @Query("SELECT * FROM subscribe_column_table")
    fun getAllColumns(): List<SubscribeColumnDb>?

    @Query("DELETE FROM subscribe_column_table WHERE id=:columnId")
    fun deleteColumnById(columnId: String)

    @Query("DELETE FROM subscribe_column_table")
    fun deleteAllColumns()

}
