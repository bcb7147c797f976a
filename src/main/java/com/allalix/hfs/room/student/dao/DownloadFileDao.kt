/*
 * Stores and reads download rows in download_file_table: insertFile overwrites a row with a
 * clashing key, updateFile rewrites a row matched by primary key, and the queries filter by id or
 * by a fixed status value.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.allalix.hfs.room.student.entities.DownloadFileDb

@Dao
interface DownloadFileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFile(downloadFile: DownloadFileDb)

    /**
     * An id with no stored row yields an empty list, not null.
     */
    @Query("SELECT * FROM download_file_table WHERE id =:id")
    fun getFileById(id: String): List<DownloadFileDb>?

    @Query("SELECT * FROM download_file_table WHERE status = 8")
    fun getFilesByStatus8(): List<DownloadFileDb>?

    @Query("SELECT * FROM download_file_table WHERE status = 2")
    fun getFilesByStatus2(): List<DownloadFileDb>?

    @Update
    fun updateFile(downloadFile: DownloadFileDb)
}
