/*
 * Wraps WeChat and Alipay app payment for one Activity. Construction reads the WeChat app id from
 * manifest metadata and registers it with the WeChat API before any payment runs. getPayThrough
 * maps a chosen channel to a concrete route: app payment when the device is portrait (and, for
 * WeChat, the app is ready), a QR route otherwise. payByApp then runs an app route and reports the
 * outcome as a PaymentResult stream. QR routes are rejected by payByApp, and only getQrUrl reads
 * their qrUrl parameter.
 */
package com.allalix.fudao.bussiness.account.payment.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.github.salomonbrys.kodein.instance
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.allalix.fudao.bussiness.account.payment.PaymentChannel
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.pay.PayCallback
import com.allalix.pay.YxPay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class PaymentUtils(private val activity: Activity) {
    /**
     * Empty when the manifest lacks the fdwxpid entry; payByApp then ends WeChat routes with an
     * error instead of calling the SDK.
     */
    val appId = getWxAppId(activity)

    private val wxApi = WXAPIFactory.createWXAPI(activity, appId)

    init {
        // Runs once per instance, right after the API object is built, so the id is registered
        // before any WeChat pay call.
        wxApi.registerApp(appId)
    }

    fun isWechatPayReady(): Boolean {
        val wxAppInstalled = wxApi.isWXAppInstalled
        // lowest WeChat API level accepted for in-app payment
        val supportsApi = wxAppInstalled && wxApi.getWXAppSupportAPI() >= 570425345
        // Landscape fails here even with a capable WeChat install, which sends getPayThrough to
        // the QR route.
        return activity.isPortrait() && supportsApi
    }

    private fun getOrderString(map: Map<String, String>): String {
        // A missing key gives an empty string, which is passed to Alipay as is.
        return map["orderString"] ?: ""
    }

    fun getQrUrl(params: Map<String, String>): String {
        return params["qrUrl"] ?: ""
    }

    /**
     * A null channel, or any channel other than these two, returns null. Example: WEI_XIN_PAY in
     * portrait with a capable WeChat and deviceType ANDROID_HFS_PHONE gives HFS_WECHAT_PAY_APP,
     * while the same call in landscape gives WECHAT_PAY_QR.
     */
    fun getPayThrough(channel: PaymentChannel?): PayThrough? {
        return when (channel) {
            PaymentChannel.ALI_PAY -> {
                if (activity.isPortrait()) PayThrough.ALI_PAY_APP else PayThrough.ALI_PAY_QR
            }
            PaymentChannel.WEI_XIN_PAY -> {
                if (isWechatPayReady()) {
                    // The device type only picks the WeChat app variant; the QR fallback ignores
                    // it.
                    when (kodein.instance<AppInfo>().deviceType) {
                        DeviceType.ANDROID_HFS_P_PHONE -> PayThrough.HFS_PARENT_WECHAT_PAY_APP
                        DeviceType.ANDROID_HFS_PHONE -> PayThrough.HFS_WECHAT_PAY_APP
                        else -> PayThrough.WECHAT_PAY_APP
                    }
                } else {
                    PayThrough.WECHAT_PAY_QR
                }
            }
            else -> null
        }
    }

    /**
     * Each subscription starts a new payment. Each callback emits one PaymentResult and completes,
     * so a subscriber sees at most one item. A cancel is reported as a failure with isUserCancel
     * true and an empty message. DROP backpressure discards items the subscriber has not
     * requested.
     */
    fun payByApp(params: Map<String, String>, payThrough: PayThrough) =
        Flowable.create<PaymentResult>({ emitter ->
            val callBack = object : PayCallback() {
                override fun onCancel(context: Context) {
                    super.onCancel(context)
                    emitter.onNext(PaymentResult(false, "", true))
                    emitter.onComplete()
                }

                override fun onFailure(context: Context, code: Int, msg: String) {
                    emitter.onNext(PaymentResult(false, msg))
                    emitter.onComplete()
                }

                override fun onSuccess(context: Context) {
                    emitter.onNext(PaymentResult(true, ""))
                    emitter.onComplete()
                }
            }
            when (payThrough) {
                // The three WeChat app variants share one path. An empty app id becomes onError,
                // not a PaymentResult.
                PayThrough.WECHAT_PAY_APP, PayThrough.HFS_WECHAT_PAY_APP, PayThrough.HFS_PARENT_WECHAT_PAY_APP -> if (appId.isNotEmpty()) {
                    YxPay.payWithWechat(activity, appId, params, callBack)
                } else {
                    emitter.onError(IllegalArgumentException("抱歉，微信支付异常，请选择其他支付方式:0x01"))
                }
                PayThrough.ALI_PAY_APP -> {
                    YxPay.payWithAlipay(activity, getOrderString(params), callBack)
                }
                else -> throw IllegalArgumentException("PayThrough can't be $payThrough")
            }

        }, BackpressureStrategy.DROP)


    companion object {

        // Reads this app's own manifest meta-data; a missing bundle or key gives an empty string.
        fun getWxAppId(context: Context): String {
            return context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData
                ?.getString("fdwxpid") ?: ""
        }
    }

}
