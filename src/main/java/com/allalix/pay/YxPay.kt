/*
 * Starts WeChat and Alipay payments. A WeChat payment builds a PayReq from the server-supplied
 * map, checks the WeChat app, sends the request and keeps the callback in pendingCallbacks. An
 * Alipay payment is handed to AliPayTask together with its callback.
 */
package com.allalix.pay

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object YxPay {
    /**
     * Each sendWechatRequest call overwrites this, so it holds the app id of the latest WeChat
     * attempt.
     */
    var wxAppId = ""

    val pendingCallbacks = mutableListOf<PayCallback>()

    fun payWithWechat(context: Context, wxId: String, payInfo: Map<String, String>, callback: PayCallback) {
        sendWechatRequest(context, wxId, buildPayReq(payInfo), callback)
    }

    fun payWithAlipay(activity: Activity, payInfo: String, callback: PayCallback) {
        AliPayTask(activity, payInfo).pay(callback)
    }

    /**
     * If WeChat is missing or below the required API level, or the send is rejected, this only
     * shows a toast and returns, so the callback is neither stored nor invoked.
     */
    fun sendWechatRequest(context: Context, wxId: String, payReq: BaseReq, callback: PayCallback) {
        wxAppId = wxId
        val api = WXAPIFactory.createWXAPI(context, wxId)
        // 需安装微信且其API版本支持支付
        if (!(api.isWXAppInstalled && api.wxAppSupportAPI >= 570425345)) {
            Toast.makeText(context, "请确认您已安装了微信，否则无法使用微信支付", Toast.LENGTH_SHORT).show()
            return
        }
        api.registerApp(wxId)
        if (!api.sendReq(payReq)) {
            Toast.makeText(context, "请检查微信是否正常登录", Toast.LENGTH_SHORT).show()
            return
        }
        pendingCallbacks.add(callback)
    }

    /**
     * Missing keys become empty strings rather than failing.
     */
    private fun buildPayReq(payInfo: Map<String, String>): PayReq {
        val req = PayReq()
        req.appId = payInfo["appid"] ?: ""
        req.partnerId = payInfo["partnerid"] ?: ""
        req.prepayId = payInfo["prepayid"] ?: ""
        req.packageValue = payInfo["package"] ?: ""
        req.nonceStr = payInfo["noncestr"] ?: ""
        req.timeStamp = payInfo["timestamp"] ?: ""
        req.sign = payInfo["sign"] ?: ""
        return req
    }
}
