/*
 * Links the real-time log service to app visibility. Coming to the foreground enables debug,
 * starts recording and then clears. Going to the background uploads. Each call looks the service
 * up through ARouter again, and the ?. skips the call if the lookup gives null.
 */
package com.allalix.fudao.bussiness.rtlog

import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.fudao.FudaoRTLogApi
import com.allalix.hfs.fudao.lifecycle.AppLifecycleCallback

class ActLifecycleCallbackForRTLog : AppLifecycleCallback {
    override fun onForeground() {
        ARouter.getInstance().navigation(FudaoRTLogApi::class.java)?.setDebugEnabled(true)
        ARouter.getInstance().navigation(FudaoRTLogApi::class.java)?.startRecording()
        ARouter.getInstance().navigation(FudaoRTLogApi::class.java)?.clear()
    }

    override fun onBackground() {
        ARouter.getInstance().navigation(FudaoRTLogApi::class.java)?.upload()
    }
}
