/*
 * Lets a WebView page call into the app through @JavascriptInterface methods: it can report a
 * failed login cookie, open or fetch the parent client app, and share either a link or a Base64
 * image. JavaScript bridge calls do not arrive on the main thread, so the dialog and app-launch
 * paths switch to the UI thread with activity.runOnUiThread before they touch views. The
 * invalid-cookie path keeps one NewDialog in the dialog and dialogView fields and reuses it while
 * it is still showing. Its button logs the user out and resets navigation. The download path first
 * checks for an installed package; if there is none, it asks for storage permission, feeds
 * download progress into a ProgressDialog through a Flowable, and opens the package installer on
 * the saved file.
 */
package com.allalix.fudao.web

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.umeng.socialize.bean.SHARE_MEDIA
import com.allalix.base.YxBaseActivity
import com.allalix.base.uiSubscribeBy
import com.allalix.fudao.bussiness.users.LoginStateUtils
import com.allalix.fudao.cache.Downloader
import com.allalix.fudao.cache.UIThreadDownloadCallback
import com.allalix.fudao.eaterEgg.CommonUtils
import com.allalix.fudao.exception.BaseException
import com.allalix.fudao.share.FdShareUtils
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.H5ShareData
import com.allalix.hfs.fudao.tools.UriUtils
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.ui2.DialogViewA02
import com.allalix.ui2.NewDialog
import com.allalix.ui2.createAfdDialog
import com.allalix.ui2.showAfdErrorDialog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo
import java.io.File

/**
 * The host activity supplies the context, the UI thread, permission requests and the composite
 * disposable that owns the download subscription.
 */
class FudaoJsInterface(val activity: YxBaseActivity) {

    /**
     * Each constant carries a display name, a base package name and two download URLs.
     * GlobalConfig.isMock() picks the debug URL and the ".debug" package variant; otherwise the
     * release values are used.
     */
    enum class HFSClientType(val appName: String,
                             val packageName: String,
                             val debugUrl: String,
                             val releaseUrl: String) {

        STUDENT("好分数学生端", "com.allalix.haofenshu",
                "https://testappvm.vendor.example/dl/573c1fe70ada991a50f47ccf",
                "https://appvm.vendor.example/dl/573c1fe70ada991a50f47ccf"),

        PARENT("好分数家长端", "com.allalix.hfs4p",
                "https://testappvm.vendor.example/dl/57354ae61caeba387ada6ba3",
                "https://appvm.vendor.example/dl/57354ae61caeba387ada6ba3")

    }

    /**
     * Stays null until the first invalid-cookie report. After that it holds the most recent
     * dialog, so repeated reports can reuse it instead of stacking new ones.
     */
    private var dialog: NewDialog? = null
    private var dialogView: DialogViewA02? = null
    @JavascriptInterface
    fun InvalidCookie() {
        // The bridge thread must not touch views, so the dialog is built and shown on the UI
        // thread.
        activity.runOnUiThread {
            showDialog("验证失败", "登录验证失败，请重新登录")
        }
    }

    private fun showDialog(title: String, content: String) {
        // If the previous dialog is still on screen, it is only re-centred and the method returns.
        // Several quick cookie failures therefore produce one dialog, not several.
        dialog?.run {
            if (this.dialog.isShowing) {
                center()
                return
            }
        }
        dialog = createDialog(title, content)
        dialog?.show()
    }

    /**
     * Builds the view first, wraps it in an app dialog, then hands the view that dialog's inner
     * dialog, presumably so the OK handler can dismiss the right window.
     */
    private fun createDialog(title: String, content: String): NewDialog {
        dialogView = DialogViewA02(activity)
        dialogView?.apply {
            setContent(content)
            setDialogTitle(title)
            setOkButton("重新登录", onClick = {
                it.dismiss()
                navigateToHome()
            })
        }
        val dialog = activity.createAfdDialog(dialogView!!)
        dialogView?.dialog = dialog.dialog
        // With back and outside taps disabled, the re-login button is the only way to close the
        // dialog.
        dialog.dialog.setCancelable(false)
        dialog.dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Clears the login state before navigating, so the destination screens start logged out.
     */
    @SuppressLint("WrongConstant")
    private fun navigateToHome() {
        LoginStateUtils.logout()
        // On a tablet, one route replaces the whole task. On a phone, NEW_TASK plus CLEAR_TASK
        // first rebuilds the task with the main screen, and the phone user screen is then pushed
        // on top of it.
        if (CommonUtils.isPad(activity)) {
            ARouter.getInstance().build("/fd_user/padUserActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
        } else {
            ARouter.getInstance().build("/fd_main/mainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
            ARouter.getInstance().build("/fd_user/phoneUserActivity").navigation()
        }
    }

    @JavascriptInterface
    fun DownloadHFSApp() {
        activity.runOnUiThread {
            // This bridge call always targets the PARENT client; STUDENT is not used here.
            val type = HFSClientType.PARENT
            if (isAppInstalled(activity, type)) {
                val packageManager = activity.packageManager
                val intent: Intent? = packageManager.getLaunchIntentForPackage(resolvePackageName(GlobalConfig.isMock(), type))
                // If the package is installed but has no launchable activity, the intent is null
                // and nothing happens.
                if (intent != null) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }
            } else {
                downloadAndInstall(type)
            }
        }
    }

    /**
     * The msg argument is JSON for H5ShareData, and its type field picks the branch: 1 shares
     * text, title, picture and URL, 2 shares a decoded poster image, and any other value shares
     * nothing. The share dialog is shown right after the permission request is fired, without
     * waiting for its result.
     */
    @JavascriptInterface
    fun FdShare(msg: String) {
        val h5Data = Gson().fromJson<H5ShareData>(msg, H5ShareData::class.java)
        val uShare = FdShareUtils(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val PERMISSIONS_STORAGE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.CALL_PHONE",
                    "android.permission.READ_LOGS",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.SET_DEBUG_APP",
                    "android.permission.SYSTEM_ALERT_WINDOW",
                    "android.permission.GET_ACCOUNTS",
                    "android.permission.WRITE_APN_SETTINGS")
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 123)
        }
        uShare.showShareDialog(object : FdShareUtils.ShareClickCallBack {
            override fun onPlatformSelected(platform: SHARE_MEDIA?) {
                // The type check happens only once the user has picked a platform. The chosen
                // platform itself is not passed on; shareWithDefaultMedia receives only the
                // content.
                when (h5Data.type) {
                    1//url
                    -> {
                        uShare.shareWithDefaultMedia(h5Data.content, h5Data.title, h5Data.picture, h5Data.url)
                    }
                    2//picture
                    -> {
                        val base64Str = h5Data.poster
                        // strip everything up to and including "base64," (all occurrences of that prefix)
                        val prefixEnd = base64Str.indexOf("base64,")
                        // For example, with poster "data:image/png;base64,AAAA", indexOf returns
                        // 15, so the prefix is the first 22 characters and picStr becomes "AAAA".
                        // Without the marker, the whole string is treated as Base64.
                        val prefix = if (prefixEnd < 0) "" else base64Str.substring(0, prefixEnd + 7)
                        val picStr = if (prefix.isEmpty()) base64Str else base64Str.replace(prefix, "")
                        // If decoding fails, the bitmap may be null, and it is still passed to the
                        // share call.
                        val bitmap = decodeBase64Bitmap(picStr)
                        uShare.shareWithDefaultMedia("", "", bitmap, "")
                    }
                }
            }
        })
    }


    /**
     * Returns null for malformed Base64, which is caught and logged, and also when the bytes are
     * not an image BitmapFactory can decode.
     */
    private fun decodeBase64Bitmap(picStr: String): Bitmap? {
        try {
            val bytes = Base64.decode(picStr, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun isAppInstalled(context: Context, type: HFSClientType): Boolean {
        val packageName = resolvePackageName(GlobalConfig.isMock(), type)
        val info = findApplicationInfo(context, packageName)
        return info != null
    }


    /**
     * For example, PARENT in mock mode resolves to "com.allalix.hfs4p.debug", and outside mock
     * mode to "com.allalix.hfs4p". The install check and the launch intent must use the same name,
     * so both go through this method.
     */
    private fun resolvePackageName(isDebug: Boolean, type: HFSClientType): String {
        return if (isDebug) {
            type.packageName + ".debug"
        } else {
            type.packageName
        }
    }

    /**
     * Returns null for an empty name, and also when the package manager throws
     * NameNotFoundException, meaning the package is not installed. Flags 0 asks for no extra
     * metadata.
     */
    private fun findApplicationInfo(context: Context, packageName: String): ApplicationInfo? {
        if (TextUtils.isEmpty(packageName)) {
            return null
        }
        var ai: ApplicationInfo?
        try {
            ai = context.packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            ai = null
        }
        return ai
    }

    /**
     * Nothing is downloaded unless storage write permission is granted. The rationale prompt is
     * turned off, so a refusal ends the flow silently.
     */
    private fun downloadAndInstall(type: HFSClientType) {
        Granter.with(activity)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .setShowRationale(false)
                .request(object : OnGrantedListener {
                    override fun onGranted() {
                        activity.toast("开始下载${type.appName}App")
                        val progressDialog = ProgressDialog(activity)
                        progressDialog.setCancelable(false)
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                        progressDialog.isIndeterminate = false
                        progressDialog.setTitle("正在下载${type.appName}App，请稍等...")
                        progressDialog.progress = 0
                        progressDialog.max = 100
                        progressDialog.show()
                        // Wraps the callback-based Downloader in a Flowable. A success emits the
                        // saved file path and then completes. An error is forwarded, with a plain
                        // RuntimeException standing in when no BaseException is supplied.
                        Flowable.create<String>({ emitter ->
                            Downloader.Builder(if (GlobalConfig.isMock()) {
                                type.debugUrl
                            } else {
                                type.releaseUrl
                            }).setForceDownload(true).setDownloadingListener(object : Downloader.OnDownloadingListener {
                                override fun onProgress(progress: Long, total: Long) {
                                    // Converts bytes into a percentage for the 0..100 dialog. For
                                    // example, 512 of 2048 bytes gives 0.25 * 100 = 25.
                                    progressDialog.progress = (progress * 1.0 / total * 100).toInt()
                                }
                            }).build().executeAsync(UIThreadDownloadCallback(object : Downloader.Callback {
                                override fun onSuccess(filePath: String) {
                                    emitter.onNext(filePath)
                                    emitter.onComplete()
                                }

                                override fun onError(e: BaseException?) {
                                    emitter.onError(e ?: RuntimeException())
                                }

                            }))
                        }, BackpressureStrategy.DROP).doFinally({
                            // Runs after success, after error or on disposal, so the
                            // non-cancelable progress dialog cannot stay on screen.
                            progressDialog.dismiss()
                        })
                                .uiSubscribeBy({
                                    // The first handler shows a failure dialog whose button opens
                                    // the download web page in a new task.
                                    activity.showAfdErrorDialog {
                                        setDialogTitle("下载${type.appName}App失败")
                                        setContent("请到官网下载")
                                        setOkButton("进官网", false) {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse("https://m2.vendor.example/v2/download.html")
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            activity.startActivity(intent)
                                        }
                                    }.display()

                                }, {

                                }, {

                                }, { filePath ->
                                    activity.toast("下载成功，请安装${type.appName}App")
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    // The installer receives a content URI for the file, so it
                                    // needs read permission on that URI to open the package.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    // The URI comes from UriUtils, and the package-archive MIME
                                    // type routes the intent to the system installer.
                                    val data = UriUtils.getUriForFile(activity, File(filePath))
                                    intent.setDataAndType(data, "application/vnd.android.package-archive")
                                    activity.startActivity(intent)
                                })
                                .addTo(activity.compositeDisposable())
                    }
                })
    }
}
