/*
 * Hides the soft keyboard for the focused view of an activity, a dialog or a fragment's host
 * activity, and does nothing when nothing has focus.
 */
package com.allalix.hfs.fudao.extensions.sysapi

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 回收键盘的扩展
 */
fun Activity.hideKeyboard() = currentFocus?.hideSoftInput()

fun Dialog.hideKeyboard() = currentFocus?.hideSoftInput()

fun Fragment.hideKeyboard() = activity?.hideKeyboard()

fun View.hideSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A view not attached to a window has no token, so the call is skipped.
    windowToken?.let {
        imm.hideSoftInputFromWindow(it, 0)
    }
}
