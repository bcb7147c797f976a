/*
 * Handles taps on child views in a StudentHistoryLessonsAdapter row according to the lesson's
 * download state. Lessons without a ready playback only get a toast. Otherwise, lessons that are
 * not downloaded, paused or failed go to the fragment's download. Finished lessons open the
 * playback list route. Waiting or downloading lessons are removed through the fragment's
 * presenter.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus

internal class MyLessons4HfsFragmentInitAdapterInlinedApplyLambda1(private val listAdapter: StudentHistoryLessonsAdapter, private val fragment: MyLessons4HfsFragment) :
        BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // This throws if the adapter has no item at the position.
        val shln = listAdapter.getItem(position)!!
        val name = shln.name
        // Download controls act only when playback exists; without it, every state gets the same
        // toast.
        if (shln.isPlaybackReady) {
            when (shln.state) {
                LessonDownloadStatus.UNDOWNLOAD -> {
                    EventCollector.recordEvent("kf_ydy_Bxzhf")
                    fragment.download(shln)
                }
                LessonDownloadStatus.COMPLETE -> {
                    EventCollector.recordEvent("kf_ydy_Bxzwc")
                    ARouter.getInstance().build("/fd_replay/lessonPlaybackListActivity")
                            .withSerializable("lessonType", shln.lessonType)
                            .withString("lessonId", shln.lessonId).navigation()
                }
                // A queued lesson is cancelled by deleting it, the same way as a lesson that is
                // downloading.
                LessonDownloadStatus.WAITING -> fragment.presenter.deleteLesson(shln.lessonId)
                // 暂停时可点击重新开始下载
                LessonDownloadStatus.PAUSE -> fragment.download(shln)
                // 正在下载时点击为取消下载
                LessonDownloadStatus.DOWNLOADING -> fragment.presenter.deleteLesson(shln.lessonId)
                // 下载错误时，可点击重新下载
                LessonDownloadStatus.ERROR -> fragment.download(shln)
                else -> {
                }
            }
        } else {
            fragment.toast("本节课没有回放")
        }
    }
}
