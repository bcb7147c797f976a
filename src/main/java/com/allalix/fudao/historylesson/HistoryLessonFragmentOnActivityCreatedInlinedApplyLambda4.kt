/*
 * Handles taps on child views of history lesson list rows and acts only on the playback area,
 * choosing the action from the lesson's download state. Lessons that are not downloaded, are
 * paused or failed are handed to the fragment to download. Waiting or downloading ones are paused
 * through the presenter by lesson id. Completed ones open the playback list screen by route with
 * the lesson type and id. The not-downloaded and completed paths also record an analytics event
 * first.
 */
package com.allalix.fudao.historylesson

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.fudaoTab.mylessons.StudentHistoryLessonsAdapter
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus

internal class HistoryLessonFragmentOnActivityCreatedInlinedApplyLambda4(private val adapter: StudentHistoryLessonsAdapter,
                                              private val fragment: HistoryLessonFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
        when (view.id) {
            R.id.playbackRl -> {
                // The non-null assertion throws if the adapter returns no item for this position.
                val shln = adapter.getItem(position)!!
                // A lesson whose playback is not ready never reaches the download logic and only
                // shows a toast.
                if (shln.isPlaybackReady) {
                    // A state not listed below leaves the tap with no effect.
                    when (shln.state) {
                        LessonDownloadStatus.UNDOWNLOAD -> {
                            EventCollector.recordEvent("kf_ydy_Bxzhf")
                            fragment.downloadLesson(shln)
                        }
                        LessonDownloadStatus.COMPLETE -> {
                            EventCollector.recordEvent("kf_ydy_Bxzwc")
                            ARouter.getInstance().build("/fd_replay/lessonPlaybackListActivity")
                                    .withSerializable("lessonType", shln.lessonType)
                                    .withString("lessonId", shln.lessonId)
                                    .navigation()
                        }
                        // Waiting and downloading both pause, so a second tap on a queued lesson
                        // stops it rather than starting it again.
                        LessonDownloadStatus.WAITING -> {
                            fragment.presenter.pauseDownload(shln.lessonId)
                        }
                        LessonDownloadStatus.PAUSE -> {
                            fragment.downloadLesson(shln)
                        }
                        LessonDownloadStatus.DOWNLOADING -> {
                            fragment.presenter.pauseDownload(shln.lessonId)
                        }
                        LessonDownloadStatus.ERROR -> {
                            fragment.downloadLesson(shln)
                        }
                    }
                } else {
                    fragment.toast("本节课没有回放")
                }
            }
        }
    }
}
