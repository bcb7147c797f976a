/*
 * Room row in table rateinfo, keyed by a caller-set pageIndex, with picId, startTime and endTime
 * defaulting to empty and zero.
 */
package com.allalix.hfs.fudao.datasource.channel.db.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "rateinfo")
data class RateInfo(
        @PrimaryKey(autoGenerate = false) val pageIndex: Int,
        var picId: String = "",
        var startTime: Long = 0,
        var endTime: Long = 0)
