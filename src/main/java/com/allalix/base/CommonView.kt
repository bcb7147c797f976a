/*
 * Declares the view-side services that presenters rely on: a context, the scheduler that callbacks
 * run on, the composite disposable that subscriptions join, progress dialogs and toasts.
 */
package com.allalix.base

import android.content.Context
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

interface CommonView {
    fun context(): Context

    fun uiScheduler(): Scheduler

    fun compositeDisposable(): CompositeDisposable

    fun showProgress()

    fun showProgress(msg: String = "")

    fun showProgress(msg: String = "", cancelable: Boolean = true)

    fun showProgress(resId: Int)

    fun dismissProgress()

    fun toast(msg: String)

    fun toast(resId: Int)
}
