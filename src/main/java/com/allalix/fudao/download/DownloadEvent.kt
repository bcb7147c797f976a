/*
 * A progress update for one lesson, posted on the RxBus. As the download handler posts it,
 * progress is a whole percent.
 */
package com.allalix.fudao.download

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus

data class DownloadEvent(
        val lessonId: String,
        val progress: Int,
        val state: LessonDownloadStatus
)
