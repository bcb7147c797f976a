package com.allalix.fudao.api.fudao

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import timber.log.Timber

/**
 * The runtime log the lifecycle and network hooks write to: once recording has started (the app
 * first came to the foreground), each line goes to the app's log through Timber. This app has no
 * RT-log server and holds no lines, so upload and clear have nothing to do.
 */
@Route(path = "/fd_fudao/rtLog")
class FudaoRTLogApiImpl : FudaoRTLogApi {

    private var recording = false

    override fun init(context: Context?) {
    }

    override fun startRecording() {
        recording = true
    }

    override fun writeLog(log: String) {
        if (recording) Timber.tag("RTLog").i(log)
    }

    override fun reportError(log: String) {
        if (recording) Timber.tag("RTLog").w(log)
    }

    override fun initialize(context: Context, enableOnLine: Boolean, onLinePrefixNum: String) {
    }

    override fun setDebugEnabled(enabled: Boolean) {
    }

    override fun upload() {
    }

    override fun clear() {
    }
}
