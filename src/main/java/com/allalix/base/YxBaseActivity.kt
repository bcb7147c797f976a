/*
 * Base activity that implements CommonView by handing each call to a lazily built CommonViewImpl
 * bound to itself. It also forces default configuration values into its resources. On destroy it
 * ends the shared subscriptions and cancels a still-showing progress dialog.
 */
package com.allalix.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.support.v7.app.AppCompatActivity
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

open class YxBaseActivity : AppCompatActivity(), CommonView {

    private val commonView: CommonViewImpl by lazy { CommonViewImpl(this) }

    override fun uiScheduler(): Scheduler = commonView.uiScheduler()

    /**
     * Each call writes a fresh default Configuration into the returned Resources, so device values
     * such as font scale are overwritten every time.
     */
    override fun getResources(): Resources =
            super.getResources().apply {
                with(Configuration()) {
                    setToDefaults()    // Guarantee we get the defaults
                    updateConfiguration(this, displayMetrics)
                }
            }

    override fun onDestroy() {
        super.onDestroy()
        // Uses dispose, not clear, because the activity is gone; anything added to the composite
        // afterwards is disposed at once.
        commonView.compositeDisposable().dispose()
        cancelProgressDialog()
    }

    override fun showProgress(msg: String, cancelable: Boolean) = commonView.showProgress(msg, cancelable)

    override fun showProgress(msg: String) = commonView.showProgress(msg)

    override fun showProgress(resId: Int) = commonView.showProgress(resId)

    override fun showProgress() = commonView.showProgress()


    override fun dismissProgress() = commonView.dismissProgress()

    private fun cancelProgressDialog() = commonView.progressDialog?.run { if (isShowing) cancel() }

    override fun context(): Context = this

    override fun compositeDisposable(): CompositeDisposable = commonView.compositeDisposable()

    override fun toast(msg: String) {
        // Skipped while finishing so no toast appears for a closing screen.
        if (!isFinishing)
            commonView.toast(msg)
    }

    override fun toast(resId: Int) {
        if (!isFinishing)
            commonView.toast(resId)
    }


}
