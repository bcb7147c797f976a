/*
 * Tracks learning time with DurationTask timers on one shared daemon Timer that ticks once a
 * second. While enabled, starting a task pauses all the others and resuming is refused while
 * another task runs, so only one counts at a time. restartTask stops a task, removes it and
 * uploads its seconds as milliseconds.
 */
package com.allalix.fudao.bussiness.globletools

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.UserCenterService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnDurationInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnType
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.subscribeUi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.ArrayList
import java.util.Timer

object StatisticsTimeTool {
    /**
     * 上传统计, 是否开启互斥, 默认开启
     */
    private var enabled = true
    private val userCenterService: UserCenterService = kodein.instance()
    private val userInfoCache = kodein.instance<UserInfoCache>()
    private val disposables = CompositeDisposable()
    private val tasks: ArrayList<DurationTask> = arrayListOf()
    val timer = Timer(true)
    /**
     * A TimerTask can be scheduled only once, so each call needs a new DurationTask. Its first
     * tick runs at once.
     */
    fun startTask(durationTask: DurationTask) {
        if (enabled) {
            tasks.forEach {
                it.isPaused = true
            }
        }
        timer.schedule(durationTask, 0, 1000L)
        tasks.add(durationTask)
    }

    fun resumeTask(durationTask: DurationTask) {
        if (enabled) {
            if (tasks.any { it != durationTask && !it.isPaused }) {
                return
            }
        }
        durationTask.isPaused = false
    }

    fun pauseTask(durationTask: DurationTask) {
        durationTask.isPaused = true
    }

    fun restartTask(durationTask: DurationTask) {
        durationTask.cancel()
        timer.purge()
        tasks.remove(durationTask)
        // Example: 90 unpaused ticks give elapsedSeconds 90, which is sent as 90000 ms.
        uploadDuration(durationTask.type, durationTask.elapsedSeconds * 1000L)
    }

    fun release() {
        // A cancelled Timer cannot schedule again, so startTask after release would throw
        // IllegalStateException.
        timer.cancel()
        disposables.clear()
    }

    fun getTaskCount() = tasks.size

    fun uploadDuration(durationPageType: LearnType, durationMillis: Long) {
        // Uploads are skipped for incomplete profiles and for negative durations.
        if (userInfoCache.isProfileIncomplete) {
            return
        }
        Timber.i("学习${durationMillis / 1000}秒钟")
        if (durationMillis < 0L) {
            return
        }
        val disposable = userCenterService
                .reportLearnDuration(LearnDurationInfo(durationPageType.value, durationMillis))
                .subscribeUi()
        disposable.addTo(disposables)
    }
}
