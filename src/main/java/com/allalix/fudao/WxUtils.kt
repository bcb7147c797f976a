/*
 * Hands the user off to WeChat, either by opening its launcher screen through an explicit
 * component or through the WeChat OpenSDK. The SDK calls use the app id from GlobalConfig to
 * request a subscription message or to open a released mini program. goWeiXin copies a target
 * string to the clipboard and, for an Activity context, shows a dialog whose OK button starts
 * WeChat. If that start throws ActivityNotFoundException, it shows the install prompt dialog
 * instead.
 */
package com.allalix.fudao

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.yxdnaui.showDialog2b

object WxUtils {
    fun launchWeChat(mContext: Context) {
        try {
            // This is an explicit intent to WeChat's launcher UI. NEW_TASK lets a non-Activity
            // context start it. A missing package raises ActivityNotFoundException, which is
            // caught below and shown as a toast.
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            mContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(mContext, "请确保手机安装微信客户端后再尝试点击", Toast.LENGTH_SHORT).show()
        }
    }

    fun requestSubscribeMessage(context: Context, scene: Int) {
        // A new API object is created on every call, using the app id from GlobalConfig.
        val api = WXAPIFactory.createWXAPI(context, GlobalConfig.getWechatAppId())
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
        }
        // registerApp is called before sendReq so the request goes out under the configured app
        // id.
        api.registerApp(GlobalConfig.getWechatAppId())
        val req = SubscribeMessage.Req()
        req.scene = scene
        //创建在公众平台申请的模板消息的消息模板类目id
        req.templateID = GlobalConfig.getWechatTemplateId()
        //在用户授权过后，原样返回给第三方
        req.reserved = "hello"
        api.sendReq(req)
    }


    fun launchMiniProgram(context: Context, userName: String, path: String) {
        // An empty userName ends the call silently before any SDK object is created.
        if (TextUtils.isEmpty(userName)) {
            return
        }
        val api = WXAPIFactory.createWXAPI(context, GlobalConfig.getWechatAppId())
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName // 填小程序原始id
        // An empty path leaves req.path unset.
        if (!TextUtils.isEmpty(path)) {
            req.path = path // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }

    fun goWeiXin(context: Context, target: String) {
        if (!TextUtils.isEmpty(target)) {
            // Only a non-empty target is copied to the clipboard.
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = target
        }

        val intent = Intent(Intent.ACTION_MAIN)
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        // A non-Activity context gets only the clipboard copy, with no dialog and no launch.
        if (context is Activity) {
            context.showDialog2b {
                setContent("公众号名称已复制到剪切板，请前往微信-添加朋友-添加公众号-粘贴-关注")
                setOkButton("好的") {
                    try {
                        // The intent is started only when the user taps OK, not when the dialog
                        // appears.
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        showInstallWxDialog(context)
                    }
                }
            }.show()
        }
    }


    /**
     * InstallWxDialogAction acts as the dialog's setup function, so the dialog's content is the
     * install message.
     */
    private fun showInstallWxDialog(activity: Activity) {
        activity.showDialog2b(InstallWxDialogAction).show()
    }


    /**
     * Each entry pairs a display name with an integer scene, the kind of value
     * requestSubscribeMessage copies into req.scene. SCENE_FU_DAO carries 100.
     */
    enum class Scene constructor(val sceneName: String, val scene: Int) {
        SCENE_FU_DAO("关注辅导公众号", 100)
    }
}
