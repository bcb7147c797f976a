/*
 * Room entity storing wrong and review counts per subject.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "wrong_semester_table")
data class WrongSemesterDb(
        var subject: String? = null,
        var name: String? = null,
        var wrongNum: Int? = null,
        var reviewNum: Int? = null
) : Serializable {
    /**
     * Room generates it when null; being body-declared, equals and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
