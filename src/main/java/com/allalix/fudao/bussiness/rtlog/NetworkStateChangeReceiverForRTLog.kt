/*
 * Sends every connectivity-change broadcast to the real-time log through reportError, with the
 * current network type as its text.
 */
package com.allalix.fudao.bussiness.rtlog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.fudao.FudaoRTLogApi
import com.allalix.fudao.util.NetworkUtils

class NetworkStateChangeReceiverForRTLog : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // This fallback label for no network is kept when the availability check fails, so losing
        // the network is still reported.
        var netInfo: String = "无网络"
        val receivedAction = intent
        if (receivedAction != null) {
            val action = receivedAction.action
            // A null intent or any other action reports nothing.
            if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    netInfo = NetworkUtils.getNetworkType(context)
                }
                ARouter.getInstance().navigation(FudaoRTLogApi::class.java)?.reportError(netInfo)
            }
        }
    }
}
