/*
 * Room entity for practise_record_table, one row per practice record with its teacher, subject,
 * deadline, integer status codes and right-versus-total counts. Every column is nullable, and
 * Serializable lets a row be passed as one object.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "practise_record_table")
data class PractiseRecordDb(var practiseType: Int? = null,
                            var practiceId: String? = null,
                            var time: Long? = null,
                            var subject: Int? = null,
                            var teacherId: String? = null,
                            var teacherName: String? = null,
                            var teacherAvatar: String? = null,
                            var content: String? = null,
                            var deadline: Long? = null,
                            var submitStatus: Int? = null,
                            var correctStatus: Int? = null,
                            var payStatus: Int? = null,
                            var totalCount: Int? = null,
                            var rightCount: Int? = null,
                            var knowledgeName: String? = null) : Serializable {
    /**
     * Kept out of the constructor, so data-class equality compares only content: two rows
     * differing just in id are equal. Null lets Room assign it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

}
