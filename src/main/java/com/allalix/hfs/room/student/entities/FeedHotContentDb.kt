/*
 * Room entity for feed_hot_content_table, carrying the same columns as FeedContentDb but stored as
 * a separate table.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * Since feedId is the primary key, each feed item occupies at most one row here, independent of
 * feed_content_table; other columns default to null.
 */
@Entity(tableName = "feed_hot_content_table")
data class FeedHotContentDb(
        @PrimaryKey var feedId: String,
        var title: String? = null,
        var feedTypeAlias: String? = null,
        var readCount: Long? = null,
        var likeCount: Long? = null,
        var favoriteCount: Long? = null,
        var forwardCount: Long? = null,
        var cover: String? = null,
        var detailUrl: String? = null
): Serializable
