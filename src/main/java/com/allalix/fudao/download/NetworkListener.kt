/*
 * Listens for connectivity broadcasts on behalf of an activity; when failed downloads are pending
 * and only mobile data is up, it asks through NetEnableActivity whether to retry or drop them.
 */
package com.allalix.fudao.download

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.allalix.fudao.util.NetworkUtils

/**
 * 监听网络状态
 */
class NetworkListener(val activity: Activity) {
    /**
     * Null until register runs and again after unregister, so a second unregister does nothing.
     */
    private var receiver: NetworkChangeReceiver? = null

    fun register() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        receiver = NetworkChangeReceiver()
        activity.registerReceiver(receiver, intentFilter)
    }

    fun unregister() {
        receiver?.let {
            activity.unregisterReceiver(it)
        }
        receiver = null
    }

    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (NetworkUtils.isNetworkAvailable(context) && !NetworkUtils.isWifiConnected(context)) {
                if(DownloadManager.errorContexts.size > 0){
                    // The first lambda, run by the dialog's continue button, re-queues each failed
                    // lesson; the second, run by its cancel button, clears the failures.
                    NetEnableActivity.start(context,{
                        DownloadManager.errorContexts.values.forEach {
                            DownloadManager.addDownload(it.lesson)
                        }
                    },{
                        DownloadManager.errorContexts.clear()
                    })
                }



            } else {
                // With no network or on Wi-Fi, pending failures are dropped without asking.
                DownloadManager.errorContexts.clear()
            }
        }

    }
}
