/*
 * Base fragment that implements CommonView by forwarding to a CommonViewImpl, built lazily from
 * requireContext() on the first call while attached. The helper lives as long as the fragment,
 * across view recreation. Teardown clears the shared subscriptions and drops the progress dialog.
 */
package com.allalix.base

import android.support.v4.app.Fragment
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import android.content.Context

open class YxBaseFragment : Fragment(), CommonView {

    private val commonView: CommonViewImpl by lazy { CommonViewImpl(requireContext()) }

    /**
     * Subscriptions are disposed before super so none deliver to the released view; cleared, not
     * disposed for good, so a fragment whose view comes back (from the back stack) subscribes again.
     */
    override fun onDestroyView() {
        commonView.compositeDisposable().clear()
        dismissProgressDialog()
        super.onDestroyView()
    }

    private fun dismissProgressDialog() {

        // Only a dialog that is showing gets dismissed; the field is cleared either way, so a
        // later teardown finds nothing left.
        commonView.progressDialog?.run { if (isShowing) dismiss() }
        commonView.progressDialog = null
    }

    override fun uiScheduler(): Scheduler = commonView.uiScheduler()

    /**
     * Throws IllegalStateException while detached; callers must run between attach and detach.
     */
    override fun context(): Context = requireContext()

    override fun compositeDisposable(): CompositeDisposable = commonView.compositeDisposable()

    override fun showProgress() {
        commonView.showProgress()
    }

    override fun showProgress(msg: String) {
        commonView.showProgress(msg)
    }

    override fun showProgress(msg: String, cancelable: Boolean) {
        commonView.showProgress(msg, cancelable)
    }

    override fun showProgress(resId: Int) {
        commonView.showProgress(resId)
    }

    override fun dismissProgress() {
        commonView.dismissProgress()
    }

    /**
     * Forwarded without any lifecycle check, unlike the activity's toast.
     */
    override fun toast(msg: String) {
        commonView.toast(msg)
    }

    override fun toast(resId: Int) {
        commonView.toast(resId)
    }
}
