/*
 * Sets up the tutoring module and ties it into the host app's activities and login flow. init must
 * run first: it records the application, starts event collection and, only in the main process,
 * registers lifecycle listeners, binds shared objects for injection and configures networking.
 * start then listens on the event bus for invalid-access events and shows a forced re-login
 * dialog. The dialog's confirm button logs out and notifies the listener stored by
 * setLogoutListener. Hosts push activities into a shared container and remove them through
 * registerActivity and unregisterActivity.
 */
package com.allalix.fudao.hfs

import android.app.Activity
import android.app.Application
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton
import com.allalix.base.uiSubscribeBy
import com.allalix.fudao.MultiProcess
import com.allalix.fudao.bussiness.ad.ActLifecycleCallbackForAd
import com.allalix.fudao.bussiness.message.MessageNotificationHandler
import com.allalix.fudao.bussiness.rtlog.ActLifecycleCallbackForRTLog
import com.allalix.fudao.bussiness.users.ActLifecycleCallbackForActive
import com.allalix.fudao.bussiness.users.LoginStateUtils
import com.allalix.fudao.check.LoginState
import com.allalix.fudao.log.AppLifecycleCallbackForLog
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.Device
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.di.KodeinConfig
import com.allalix.hfs.fudao.datasource.net.accessInvalid.AccessInvalidEvent
import com.allalix.hfs.fudao.datasource.net.core.NetConfig
import com.allalix.hfs.fudao.datasource.net.interceptors.ENV
import com.allalix.hfs.fudao.lifecycle.AppLifecycleCallbacksManager
import com.allalix.hfs.fudao.mvp.helper.ActivityContainer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

object FudaoModule {
    interface OnLogoutListener {
        fun onLogout()
    }

    private var application: Application? = null
    private var logoutListener:OnLogoutListener? =null

    fun init(context: Application, applicationId: String) {
        application = context
        EventCollector.init(context, GlobalConfig.isDebug)
        // Secondary processes skip the rest, so they get no lifecycle listeners, injection
        // bindings or network setup.
        if (MultiProcess.isMainProcess(context)) {
            context.registerActivityLifecycleCallbacks(AppLifecycleCallbacksManager)
            AppLifecycleCallbacksManager.addListener(AppLifecycleCallbackForLog())
            AppLifecycleCallbacksManager.addListener(AppLifecycleCallbackForMsgService())
            AppLifecycleCallbacksManager.addListener(ActLifecycleCallbackForActive())
            AppLifecycleCallbacksManager.addListener(MessageNotificationHandler(context, MessageIntentHandler()))
            AppLifecycleCallbacksManager.addListener(ActLifecycleCallbackForRTLog())
            AppLifecycleCallbacksManager.addListener(ActLifecycleCallbackForAd())
            val appInfo = AppInfo(applicationId,
                    "YOUR_APP_ID",
                    Device.PHONE,
                    "5.3.1.4-SNAPSHOT",
                    1,
                    deviceType = DeviceType.ANDROID_HFS_PHONE)
            // Binds the context, the app info built above and the login state implementation as
            // singletons, so every consumer that resolves them through injection shares these
            // instances.
            KodeinConfig.addConfig {
                bind<Context>() with singleton { context }
                bind<AppInfo>() with singleton {
                    appInfo
                }
                bind<LoginState>() with singleton {
                    LoginStateImpl
                }
            }
            NetConfig.init(context, appInfo)
            NetConfig.setUserHttp(true)
        }
    }

    fun start(activity: Activity,compositeDisposable: CompositeDisposable){
        // throttleFirst lets one event through and drops any others for the next three seconds, so
        // a burst of failing requests opens only one dialog. Errors are ignored, and the
        // subscription joins the caller's disposable so it ends when that is cleared.
        RxBus.add(AccessInvalidEvent::class.java)
                .throttleFirst(3, TimeUnit.SECONDS)
                .uiSubscribeBy(onError = {}){
                    showReLoginDialog(activity)
                }
                .addTo(compositeDisposable)
    }


    /**
     * The dialog cannot be cancelled, so the user must confirm. Logout runs before the listener is
     * told, and with no listener set only the logout happens.
     */
    fun showReLoginDialog(activity: Activity){
        AlertDialog.Builder(activity)
                .setMessage("登录状态已过期，请重新登录")
                .setPositiveButton("重新登录") { dialog, which ->
                    dialog.dismiss()
                    LoginStateUtils.logout()
                    logoutListener?.onLogout()
                }
                .setCancelable(false)
                .show()
    }

    fun onActivityAttached(activity: FragmentActivity) {
    }

    fun setLogoutListener(listener: OnLogoutListener) {
        logoutListener = listener
    }

    fun registerActivity(activity: FragmentActivity) {
        ActivityContainer.getInstance().push(activity)
    }

    fun unregisterActivity(activity: FragmentActivity) {
        ActivityContainer.getInstance().remove(activity)
    }

    /**
     * true selects the release environment and false the test environment.
     */
    fun setReleaseEnv(data:Boolean){
        NetConfig.setEnv(if(data) ENV.RELEASE else ENV.TEST)
    }
}
