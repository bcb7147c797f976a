/*
 * Caches hot feed items in feed_hot_content_table. The table is read and cleared as a whole and
 * filled by a bulk insert that replaces rows with clashing keys.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.FeedHotContentDb

@Dao
interface FeedHotContentDao {

    @Query(value = "SELECT * FROM feed_hot_content_table")
    fun getAllFeedHotContents(): List<FeedHotContentDb>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeedHotContents(hotPosts: List<FeedHotContentDb>): List<Long>

    /**
     * Removes every row, since there is no filter.
     */
    @Query("DELETE FROM feed_hot_content_table")
    fun deleteAllFeedHotContents()
}
