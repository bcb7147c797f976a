/*
 * Presents offline lessons by reading cached and history lessons from the playback data source and
 * passing counts or filtered lists to the view. Deletion runs in a background block. It removes
 * database records before lesson files, can optionally clear every download, and finally
 * broadcasts a DeleteEvent with the removed ids.
 */
package com.allalix.fudao.offlinelesson

import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.download.DownloadManager
import com.allalix.fudao.download.FileUtils
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import org.jetbrains.anko.doAsync
import java.io.File

class OfflineLessonPresenter(override val view: OfflineLessonContract.View,
                             val playbackDataSource: PlaybackDataSource = kodein().instance())
    : com.allalix.fudao.offlinelesson.OfflineLessonContract.Presenter {

    override fun loadDownloadingCount() {
        // Only the size of the cached list reaches the view; the lessons themselves are not passed
        // on.
        playbackDataSource.getCachedHistoryLessons().normalUiSubscribeBy {
            view.showDownloadingCount(it.size)
        }
    }

    override fun loadDownloadedList() {
        // The filter sits inside map, so it runs again on every list the source emits, and the
        // folders are checked again each time.
        val source = playbackDataSource.getHistoryLessons().map {
            it.filter {
                val file = File(DownloadManager.parentFile, it.lessonId)
                // A lesson counts as downloaded only when its folder under
                // DownloadManager.parentFile exists and holds at least one entry; listFiles()
                // returns null on I/O errors, so it is checked before isNotEmpty().
                file.exists() && file.isDirectory && file.listFiles() != null && file.listFiles().isNotEmpty()
            }
        }
        source.normalUiSubscribeBy {
            view.showDonloadedList(it)
        }
    }

    override fun deleteLessons(lessons: List<HistoryLessonInfo>, delDownloading: Boolean) {
        doAsync {
            val lessonIds = lessons.map { it.lessonId }
            playbackDataSource.removePlaybackRecords(lessonIds)
            lessons.forEach {
                FileUtils.deleteLessonFiles(it)
            }
            //删除正在下载中的课程
            if (delDownloading) {
                // This is not limited to the given lessons: every entry in DownloadManager is
                // deleted.
                DownloadManager.deleteAll()
            }
            // Posted last, so subscribers learn of the ids only after both the records and the
            // files have been removed.
            RxBus.post(DeleteEvent(lessonIds))
        }
    }

}
