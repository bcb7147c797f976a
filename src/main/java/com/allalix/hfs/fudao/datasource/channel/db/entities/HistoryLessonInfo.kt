/*
 * A historylessoninfo row keyed by lessonId. Every constructor column has a default, so the class
 * can be built without arguments, and it is Serializable. The two body properties are marked
 * @Ignore and are never stored.
 */
package com.allalix.hfs.fudao.datasource.channel.db.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackRecordInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum

import java.io.Serializable

@Entity(tableName = "historylessoninfo", primaryKeys = ["lessonId"])
data class HistoryLessonInfo(var name: String = "",
                             var lessonType: Int = LessonType.FORMAL.value,
                             var subject: String = SubjectEnum.CHINESE.text,
                             var lessonId: String = "",
                             var startTime: Long = 0L,
                             var teacherFamilyName: String = "",
                             var order: Int = 0,
                             var status: Int = LessonDownloadStatus.UNDOWNLOAD.value
                             , var total: Long = 0L,
                             var currentProgress: Int = 0,
                             var sessionIds: String = ""
) : Serializable {

    /**
     * This is not persisted, so every row loaded by Room has null here until code sets it. Being
     * in the body, it is also left out of the data-class equals, hashCode and copy.
     */
    @Ignore
    var playbackInfos: List<PlaybackRecordInfo>? = null
    /**
     * This is kept only in memory and is false on every freshly loaded row.
     */
    @Ignore
    var isChecked: Boolean = false
}
