/*
 * Base dialog fragment that implements CommonView through a lazily built CommonViewImpl. That
 * helper is created on first use with requireContext(), so the first call needs an attached
 * fragment. View teardown clears subscriptions and releases the progress dialog.
 */
package com.allalix.base

import android.support.v4.app.DialogFragment
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import android.content.Context

open class YxBaseDialogFragment : DialogFragment(), CommonView {

    private val mBaseView: CommonViewImpl by lazy { CommonViewImpl(requireContext()) }

    /**
     * Disposal runs at view teardown, before super, so no subscription reaches the destroyed view;
     * the same lazy instance and its composite are kept and reused if the view is recreated.
     */
    override fun onDestroyView() {
        mBaseView.compositeDisposable().clear()
        dismissProgressDialog()
        super.onDestroyView()
    }

    private fun dismissProgressDialog() {

        // Dismisses only a dialog that is actually showing; nulling the field afterwards lets the
        // torn-down dialog be released.
        mBaseView.progressDialog?.run { if (isShowing) dismiss() }
        mBaseView.progressDialog = null
    }

    override fun uiScheduler(): Scheduler = mBaseView.uiScheduler()

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so context() is
     * only valid between attach and detach.
     */
    override fun context(): Context = requireContext()

    override fun compositeDisposable(): CompositeDisposable = mBaseView.compositeDisposable()

    override fun showProgress() {
        mBaseView.showProgress()
    }

    override fun showProgress(msg: String) {
        mBaseView.showProgress(msg)
    }

    override fun showProgress(msg: String, cancelable: Boolean) {
        mBaseView.showProgress(msg, cancelable)
    }

    override fun showProgress(resId: Int) {
        mBaseView.showProgress(resId)
    }

    override fun dismissProgress() {
        mBaseView.dismissProgress()
    }

    /**
     * Unlike the activity, there is no finishing check here; the toast is forwarded
     * unconditionally.
     */
    override fun toast(msg: String) {
        mBaseView.toast(msg)
    }

    override fun toast(resId: Int) {
        mBaseView.toast(resId)
    }
}
