/*
 * Implements the common view services for an Android context, running callbacks on the main
 * thread. Every showProgress overload ends in the message-and-cancelable one, which builds one
 * spinner dialog lazily and reuses it. Cancelling that dialog clears the shared composite
 * disposable, so subscriptions that presenters registered through addTo are dropped.
 */
package com.allalix.base

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CommonViewImpl(private val viewContext: Context) : CommonView {
    var progressDialog: ProgressDialog? = null
    /**
     * Built on first use, either when a presenter adds a subscription or when the dialog's cancel
     * listener runs.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun context() = viewContext

    override fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun compositeDisposable() = compositeDisposable

    override fun showProgress() {
        showProgress("")
    }

    override fun showProgress(msg: String) {
        showProgress(msg, true)
    }

    override fun showProgress(msg: String, cancelable: Boolean) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(viewContext).apply {
                // With touch-outside cancelling off, only the back key can cancel the dialog, and
                // only when cancelable is true.
                setCanceledOnTouchOutside(false)
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                // cancelling the dialog drops the pending subscriptions
                setOnCancelListener {
                    // clear keeps the composite usable, so later addTo calls on it still
                    // subscribe normally.
                    compositeDisposable.clear()
                }
            }
        }
        progressDialog!!.apply {
            setCancelable(cancelable)
            setMessage(msg)
            show()
        }
    }

    override fun showProgress(resId: Int) {
        // Goes through the single-message overload, so a dialog with a resource message is always
        // cancelable.
        showProgress(viewContext.resources.getString(resId))
    }

    override fun dismissProgress() {
        progressDialog?.dismiss()
    }

    override fun toast(msg: String) {
        Toast.makeText(viewContext.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    override fun toast(resId: Int) {
        Toast.makeText(viewContext.applicationContext, resId, Toast.LENGTH_SHORT).show()
    }
}
