/*
 * Opens the credit goods center. On the phone device type it routes to an in-app mall screen. On
 * other devices it shows a dialog that either launches another installed app by package name or,
 * if that app is missing, gets its download URL from a version check, downloads the file and opens
 * the system installer. The callback-based download is wrapped in a Flowable so the version-check
 * stream can flatMap into it, and results reach the main thread for the toasts and the install
 * intent.
 */
package com.allalix.fudao.bussiness.globletools

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.cache.Downloader
import com.allalix.fudao.cache.UIThreadDownloadCallback
import com.allalix.fudao.exception.BaseException
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.channel.api.entities.CheckPageType
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource
import com.allalix.hfs.fudao.tools.UriUtils
import com.allalix.ui2.DialogViewA01
import com.allalix.ui2.afdDialog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

fun showCreditGoodsCenter(requireActivity: FragmentActivity) {
    if (kodein.instance<AppInfo>().deviceType == DeviceType.ANDROID_HFS_PHONE) {
        ARouter.getInstance().build("/credit/activity/CreditMallActivity").withInt("index", 1).navigation()
    } else {
        // Other devices are sent to the separate app, which is opened if installed or else downloaded
        requireActivity.afdDialog<DialogViewA01> {
            val context = requireActivity.applicationContext
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // and that null picks both the button label and what the button does.
            val intent = context.packageManager.getLaunchIntentForPackage("com.allalix.haofenshu")
            setContent("请在好分数App中进入商城")
            setOkButton(if (intent != null) "打开好分数" else "下载好分数", true) {
                if (intent != null) {
                    context.startActivity(intent)
                } else {
                    Toast.makeText(context, "开始下载好分数App, 请稍等....", Toast.LENGTH_SHORT).show()
                    kodein.instance<ConfigDataSource>()
                            .checkVersion("YOUR_APP_ID", "", 0, "", "", CheckPageType.OTHER)
                            .flatMap {
                                // Bridges the Downloader callback into the stream: on success it
                                // emits the file path and then completes, so the subscriber gets
                                // exactly one value.
                                Flowable.create<String>({ emitter ->
                                    Downloader.Builder(it.data.url)
                                            .setForceDownload(true)
                                            .build()
                                            .executeAsync(
                                                    UIThreadDownloadCallback(object : Downloader.Callback {
                                                        override fun onSuccess(filePath: String) {
                                                            emitter.onNext(filePath)
                                                            emitter.onComplete()
                                                        }

                                                        override fun onError(e: BaseException?) {
                                                            // A null exception is replaced because
                                                            // emitter.onError needs a non-null Throwable.
                                                            emitter.onError(e ?: RuntimeException())
                                                        }
                                                    })
                                            )
                                }, BackpressureStrategy.DROP)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ filePath ->
                                Toast.makeText(context, "下载成功，请安装好分数辅导App", Toast.LENGTH_SHORT).show()
                                val installIntent = Intent(Intent.ACTION_VIEW)
                                installIntent.run {
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the installer is
                                    // started from the application context, not an activity, and
                                    // the read grant lets the installer open the URI built from
                                    // the downloaded file.
                                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    this.setDataAndType(UriUtils.getUriForFile(kodein.instance<Context>(), File(filePath)), "application/vnd.android.package-archive")
                                }
                                context.startActivity(installIntent)
                            }, {
                                // Errors from either the version check or the download end up
                                // here.
                                Toast.makeText(context, "下载好分数App失败，请到好分数官网下载最新版本", Toast.LENGTH_SHORT).show()
                            })
                }
            }
            setCancelButton("取消", true)
        }.show()
    }
}
