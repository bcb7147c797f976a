/*
 * Downloads an update package from the given address and, once it is saved, starts the system
 * installer on it. A failed download shows a toast. Every update check reports that no update is
 * needed or running, and the dialog and skip calls do nothing.
 */
package com.allalix.fudao.api.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.cache.Downloader
import com.allalix.fudao.cache.UIThreadDownloadCallback
import com.allalix.fudao.exception.BaseException
import com.allalix.hfs.fudao.datasource.channel.api.entities.CheckPageType
import com.allalix.hfs.fudao.tools.UriUtils
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * App updates as an update push hands them in: the package at the push's address is downloaded and
 * handed to the installer. The update checks and dialog have no caller in this app.
 */
@Route(path = "/fd_setting/version")
class VersionCheckApiImpl : VersionCheckApi {

    override fun init(context: Context?) {
    }

    /** filePath is the package's address (the push's apkUrl). */
    override fun installApk(context: Context, filePath: String, activateName: String) {
        // onSuccess receives the local path of the downloaded file, and that file becomes the
        // installer's data.
        Downloader.Builder(filePath).setForceDownload(true).build().executeAsync(UIThreadDownloadCallback(object : Downloader.Callback {
            override fun onSuccess(path: String) {
                // The package MIME type sends ACTION_VIEW to the installer. NEW_TASK is needed
                // because context may not be an Activity, and the read grant lets the installer
                // open the file URI.
                context.startActivity(Intent(Intent.ACTION_VIEW)
                        .setDataAndType(UriUtils.getUriForFile(context, File(path)), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }

            override fun onError(e: BaseException?) {
                Toast.makeText(context, "新版本下载失败", Toast.LENGTH_SHORT).show()
            }
        }))
    }

    override fun checkVersion(activity: Activity, compositeDisposable: CompositeDisposable, pageType: CheckPageType) {
    }

    /**
     * Always false, so a caller waiting on a forced update goes on as if none exists.
     */
    override fun checkForceUpdate(activity: Activity, compositeDisposable: CompositeDisposable, pageType: CheckPageType): Flowable<Boolean> = Flowable.just(false)

    override fun checkVersionAsync(activity: Activity, compositeDisposable: CompositeDisposable, pageType: CheckPageType): Flowable<Boolean> = Flowable.just(false)

    override fun isUpdating() = false

    override fun showUpdateDialog() {
    }

    override fun dismissUpdateDialog() {
    }

    override fun skipCurrentVersion() {
    }

    override fun needUpdate() = false
}
