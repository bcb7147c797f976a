/*
 * Room entity for one subject's unreviewed count, rank and exam list, the last two kept as
 * strings.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "wrong_subject_table")
data class WrongSubjectDb(
        var subject: String? = null,
        var noReview: Int? = null,
        var rank: String? = null,
        var isNewWrongRead: Boolean? = null,
        var examList: String? = null
) : Serializable {
    /**
     * Room generates it when null; equals and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
