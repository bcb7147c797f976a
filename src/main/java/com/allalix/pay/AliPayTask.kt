package com.allalix.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask

/**
 * Runs an Alipay order off the main thread and reports the SDK's result status to the callback
 * on the main thread: 9000 paid, 6001 cancelled, anything else failed.
 */
class AliPayTask(private val activity: Activity, private val payInfo: String) {
    fun pay(callback: PayCallback) {
        Thread {
            val result = PayTask(activity).payV2(payInfo, true)
            Handler(Looper.getMainLooper()).post {
                val status = result["resultStatus"] ?: ""
                when (status) {
                    "9000" -> callback.onSuccess(activity)
                    "6001" -> callback.onCancel(activity)
                    else -> callback.onFailure(activity, status.toIntOrNull() ?: -1, result["memo"] ?: "")
                }
            }
        }.start()
    }
}
