/*
 * Opens a bottom dialog listing the playback records for the given lesson ids and drives their
 * downloads. show gets the data sources and app info from kodein and shows a progress indicator
 * when the activity is a YxBaseActivity. It then picks an adapter by device type and requests the
 * lesson records. The records are mapped through LessonDialogShowClosure3 and passed to the
 * subscribeUi handlers. The dialog holder starts empty and is shared by the adapter and the
 * callback, so readers must allow for null.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.app.Activity
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.download.NetEnableActivity
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.fudaoTab.lessons4parent.ParentHistoryLessonsAdapter
import com.allalix.fudao.lesson.fudaoTab.mylessons.StudentHistoryLessonsAdapter
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.util.NetworkUtils
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonsParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.widget.BottomDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference

/**
 * 显示课程回放列表的对话框
 */
object LessonDialog {

    /**
     * Each show call replaces this with a new container, so it only reaches the latest call's
     * subscription. Reading it before the first show throws UninitializedPropertyAccessException.
     */
    internal lateinit var composiable: CompositeDisposable

    fun show(activity: Activity, lessonIds: List<String>) {
        // Network checks and toasts use the application context. The presenter, NetEnableActivity
        // and some result handlers receive the activity itself.
        val context = activity.applicationContext
        composiable = CompositeDisposable()
        // 拿数据源
        val lessonDataSource: LessonDataSource = kodein.instance()
        val playbackDataSource: PlaybackDataSource = kodein.instance()
        val homeworkDataSource: HomeworkDataSource = kodein.instance()
        val appInfo: AppInfo = kodein.instance()

        // 对话框在数据加载完成后才创建，这里先占位，供各回调共享
        val dialog = AtomicReference<BottomDialog?>(null)
        (activity as? YxBaseActivity)?.showProgress()

        // 创建 Presenter，列表的点击事件里会调用它
        val presenter = LessonPresenter(activity)
        // Starts a download for one lesson. With no network it only shows a toast, and on Wi-Fi it
        // calls presenter.download at once. On any other connection the download is deferred into
        // the callback given to NetEnableActivity.start.
        val onLessonClick = { lesson: StudentHistoryLessonNew ->
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (NetworkUtils.isWifiConnected(context)) {
                    presenter.download(lesson)
                } else {
                    NetEnableActivity.start(
                        activity,
                        { presenter.download(lesson) }
                    )
                }
            } else {
                Toast.makeText(
                    context,
                    "当前网络不可用",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Only ANDROID_HFS_P_PHONE gets the parent adapter, which gets no child click listener
        // here. Every other device type gets the student adapter with the playback handling below.
        val lessonsAdapter = if (appInfo.deviceType == DeviceType.ANDROID_HFS_P_PHONE) {
            ParentHistoryLessonsAdapter()
        } else {
            // 学生版的 Adapter
            StudentHistoryLessonsAdapter(LessonDialogShowLessonAdapterClosure(dialog)).apply {
                setOnItemChildClickListener { _, view, i ->
                    if (view.id == R.id.playbackRl) {
                        // The !! throws NullPointerException when the adapter has no item at the
                        // clicked position.
                        val shln = getItem(i)!!
                        if (shln.isPlaybackReady) {
                            // The download state picks the action. UNDOWNLOAD, PAUSE and ERROR go
                            // through onLessonClick to start the download again. WAITING and
                            // DOWNLOADING delete the download by lesson id. COMPLETE closes the
                            // dialog and opens the playback list.
                            when (shln.state) {
                                LessonDownloadStatus.UNDOWNLOAD -> {
                                    EventCollector.recordEvent("kf_ydy_Bxzhf")
                                    onLessonClick(shln)
                                }
                                LessonDownloadStatus.COMPLETE -> {
                                    EventCollector.recordEvent("kf_ydy_Bxzwc")
                                    // While the dialog holder is still empty, get() returns null
                                    // and navigation goes ahead without dismissing anything.
                                    dialog.get()?.dismiss(false)
                                    ARouter.getInstance().build("/fd_replay/lessonPlaybackListActivity")
                                        .withSerializable(
                                            "lessonType",
                                            shln.lessonType
                                        )
                                        .withString("lessonId", shln.lessonId)
                                        .navigation()
                                }
                                LessonDownloadStatus.WAITING -> {
                                    presenter.deleteDownload(shln.lessonId)
                                }
                                LessonDownloadStatus.PAUSE -> {
                                    onLessonClick(shln)
                                }
                                LessonDownloadStatus.DOWNLOADING -> {
                                    presenter.deleteDownload(shln.lessonId)
                                }
                                LessonDownloadStatus.ERROR -> {
                                    onLessonClick(shln)
                                }
                            }
                        } else {
                            Toast.makeText(
                                context,
                                "本节课没有回放",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }

        // The success handler receives this callback with the adapter, so it shares the dialog
        // holder and presenter used by the click handling.
        val lessonsCallback = LessonDialogShowClosure2(
            dialog,
            activity,
            context,
            lessonsAdapter,
            presenter
        )
        // 数据请求
        val observable = lessonDataSource.getLessonsRecord(
            LessonsParam(lessonIds)
        )
            .subscribeOn(Schedulers.io())
            // 对一堆数据进行一下转换
            .map(
                LessonDialogShowClosure3(
                    playbackDataSource,
                    homeworkDataSource
                )
            )

        // 发起请求，并把订阅加入 composiable
        val disposable = observable.subscribeUi(
            onError = LessonDialogShowClosure5(context),
            onFinish = LessonDialogShowClosure4(activity),
            onFail = LessonDialogShowClosure7(context),
            onSuccess = LessonDialogShowClosure6(lessonsAdapter, lessonsCallback)
        )
        // The request, including the LessonDialogShowClosure3 mapping, runs on the io scheduler
        // through subscribeOn. The finish handler receives the activity, and both failure handlers
        // receive the application context.
        disposable.addTo(composiable)
    }
}
