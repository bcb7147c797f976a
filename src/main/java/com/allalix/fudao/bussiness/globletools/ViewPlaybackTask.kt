/*
 * Runs a one-shot countdown on the main thread that can be paused and resumed. start arms it for
 * TIMEOUT_MILLIS. pause takes the elapsed time off remainingDelay and removes the pending
 * runnable, and resume posts it again with what is left. When it fires, it clears running and
 * broadcasts to LessonsBroadcastReceiver, but only if the user's grade is set.
 */
package com.allalix.fudao.bussiness.globletools

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein

/**
 * 可暂停，释放的 TimerTask
 */
object ViewPlaybackTask {
    const val TIMEOUT_MILLIS = 70000L


    private val handler = Handler(Looper.getMainLooper())
    private var startTime = 0L  // 开始时间
    private var running = false // 计时任务是否正在运行
    private var remainingDelay = 0L // 剩余时间
    private val taskRunnable = Runnable {
        running = false
        if (kodein.instance<UserInfoCache>().isGradeSet()) {
            kodein.instance<Context>().sendBroadcast(Intent(kodein.instance<Context>(), LessonsBroadcastReceiver::class.java))
        }
    }

    fun start() {
        // cancelTask resets remainingDelay to TIMEOUT_MILLIS and drops any pending post, so every
        // start begins a full countdown.
        cancelTask()
        startTime = System.currentTimeMillis()
        handler.postDelayed(taskRunnable, remainingDelay)
        running = true
    }

    fun resume() {
        if (!running) return
        startTime = System.currentTimeMillis()
        // If pauses have driven remainingDelay below zero, nothing is posted again.
        if (remainingDelay >= 0) {
            handler.removeCallbacks(taskRunnable)
            handler.postDelayed(taskRunnable, remainingDelay)
        }
    }

    fun pause() {
        if (!running) return
        // Example: with 70000 remaining, a pause 30000 ms after the last start or resume leaves
        // 40000 for the next resume.
        remainingDelay -= System.currentTimeMillis() - startTime
        handler.removeCallbacks(taskRunnable)
    }

    fun stop() {
        cancelTask()
    }


    private fun cancelTask() {
        handler.removeCallbacks(taskRunnable)
        remainingDelay = TIMEOUT_MILLIS
        startTime = 0L
        running = false
    }
}
