/*
 * Room entity mapping one row of feed_content_table, keyed by feedId, with a feed item's title,
 * type alias, counters, cover and detail URL.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * Every column except feedId defaults to null, so a row can be built from the id alone;
 * Serializable lets instances travel whole.
 */
@Entity(tableName = "feed_content_table")
data class FeedContentDb(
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
