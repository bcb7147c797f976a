package com.allalix.fudao.api.setting

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.allalix.hfs.fudao.datasource.channel.api.entities.CheckPageType

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

/**
 * Version check ARouter interface.
 */
interface VersionCheckApi : IProvider {
    /**
     * Check app update.
     */
    fun checkVersion(activity: Activity, compositeDisposable: CompositeDisposable, pageType: CheckPageType)

    /**
     * Check forced update for the specified page.
     */
    fun checkForceUpdate(activity: Activity, compositeDisposable: CompositeDisposable, pageType: CheckPageType): Flowable<Boolean>

    /**
     * Check app update asynchronously.
     */
    fun checkVersionAsync(activity: Activity, compositeDisposable: CompositeDisposable, pageType: CheckPageType): Flowable<Boolean>

    /**
     * Whether update is in progress.
     */
    fun isUpdating(): Boolean

    /**
     * Show update dialog.
     */
    fun showUpdateDialog()

    /**
     * Dismiss update dialog.
     */
    fun dismissUpdateDialog()

    /**
     * Skip current version.
     */
    fun skipCurrentVersion()

    /**
     * Whether need to update.
     */
    fun needUpdate(): Boolean

    /**
     * Install apk.
     */
    fun installApk(context: Context, filePath: String, activateName: String)
}
