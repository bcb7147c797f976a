/*
 * Shows an empty or error view by adding it as a child of a ConstraintLayout instead of setting it
 * on an adapter. Both views are removed before either is added, so at most one of them is attached
 * at a time.
 */
package com.allalix.hfs.fudao.mvp.views

import android.support.constraint.ConstraintLayout
import android.view.View
import com.allalix.hfs.fudao.extensions.view.applyConstraintParams

interface EmptyErrorView2 {
    fun showErrorView(t: Throwable) {
        // Removing both views first keeps an already attached view from being added twice and
        // detaches the other one.
        emptyErrorViewDelegate.removeView(emptyView)
        emptyErrorViewDelegate.removeView(errorView)
        emptyErrorViewDelegate.addView(errorView.apply {
            applyConstraintParams()
        },-1)
    }


    fun removeEmptyErrorView() {

        emptyErrorViewDelegate.removeView(emptyView)

        emptyErrorViewDelegate.removeView(errorView)
    }

    fun showEmptyView(type: Int = 0) {
        if (type == -1) {
            // A type of -1 takes the error path; showErrorView does not read the exception passed
            // to it.
            showErrorView(NullPointerException())
        } else {
            emptyErrorViewDelegate.removeView(errorView)
            emptyErrorViewDelegate.removeView(emptyView)
            emptyErrorViewDelegate.addView(emptyView.apply {
                applyConstraintParams()
            },-1)
        }
    }

    var emptyErrorViewDelegate: ConstraintLayout

    var emptyView: View

    var errorView: View
}
