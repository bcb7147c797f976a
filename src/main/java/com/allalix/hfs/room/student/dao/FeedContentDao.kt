/*
 * Caches feed items in feed_content_table as a whole: the table is read in full, emptied in full
 * and refilled by a bulk insert.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.FeedContentDb

@Dao
interface FeedContentDao {

    @Query(value = "SELECT * FROM feed_content_table")
    fun getAllFeedContents(): List<FeedContentDb>?

    @Query("DELETE FROM feed_content_table")
    fun deleteAllFeedContents()

    /**
     * Returns one row id per inserted item, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeedContents(contents: List<FeedContentDb>): List<Long>
}
