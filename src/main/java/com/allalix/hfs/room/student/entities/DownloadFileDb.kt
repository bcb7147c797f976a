/*
 * Room entity for download_file_table, one row per file keyed by a string id. It stores the name,
 * URL, local path, progress as currentSize against totalSize, status and last modification time.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * An empty foreignKeys array ties no row to another table.
 */
@Entity(tableName = "download_file_table",
        foreignKeys = [])
/**
 * Only id must be supplied; every other column defaults to null.
 */
data class DownloadFileDb constructor(
        @PrimaryKey var id: String,
        var name: String? = null,
        var size: Long? = null,
        var attribute: Int? = null,
        var url: String? = null,
        var status: Int? = null,
        var currentSize: Long? = null,
        var totalSize : Long? = null,
        var localPath : String? = null,
        var lastModifyTime : Long? = null) : Serializable
