/*
 * Room entity storing one weak knowledge point per row.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

/**
 * Id is a constructor field, so equality includes it; null lets Room generate it on insert.
 */
@Entity(tableName = "weak_knowledge_point_table")
data class WeakKnowledgePointDb(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var knowledgeId: Int? = null,
        var subject: String? = null, //所属学科
        var name: String? = null,//考点名称
        var score: Float? = null,
        var chance: Float? = null,
        var level: Int? = null // 图标等级
) : Serializable
