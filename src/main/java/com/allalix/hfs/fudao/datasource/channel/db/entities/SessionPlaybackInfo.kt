package com.allalix.hfs.fudao.datasource.channel.db.entities

import android.arch.persistence.room.Entity

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DownloadTaskStatus

import java.io.Serializable

/**
 * @param lessonId 所属课程的id
 * @param isDownloaded 是否已下载，true表示已下载完成
 * */
@Entity(tableName = "sessionplaybackinfo", primaryKeys = ["sessionId"])
data class SessionPlaybackInfo(
        val lessonId: String,
        val sessionId: String,
        val videoUrl: String,
        val videoSize: Long,
        val isDownloaded: Boolean,
        val status: Int = DownloadTaskStatus.WAITING.value) : Serializable
