/*
 * Room entity for psychology_test_table, storing each test's number, title, progress, generation
 * time and raw data string.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "psychology_test_table")
data class PsychologyTestDb(@PrimaryKey(autoGenerate = true) var id: Long? = null,
                            var no: String? = null,
                            var title: String? = null,
                            var progress: Int? = null,
                            var genTime: Long? = null,
                            var data: String? = null) : Serializable
