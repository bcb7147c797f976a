/*
 * Dialog helpers that check the owning activity before showing or dismissing, plus window setters
 * for size, animation, gravity and position. hostActivity unwraps the dialog's context to find the
 * activity, and the show and dismiss helpers and their aliases go through it.
 */
package com.allalix.ui2

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.view.Gravity
import android.view.WindowManager

/** The activity the dialog belongs to, or null. */
private fun Dialog.hostActivity(): Activity? {
    var context = context
    // A dialog's context may be a wrapper, such as a theme wrapper, around the activity;
    // baseContext is followed until an Activity or a context that is not a wrapper.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Shows the dialog unless its activity is finishing. */
fun Dialog.showDialog() {
    val activity = hostActivity()
    // When no activity is found the dialog is still shown.
    if (activity == null || !activity.isFinishing) show()
}

@JvmName("showDialogOf")
fun showDialog(dialog: Dialog) = dialog.showDialog()

/** Dismisses the dialog if it is showing and its activity is still alive. */
fun Dialog.dismissDialog() {
    val activity = hostActivity()
    if (isShowing && (activity == null || !activity.isFinishing)) dismiss()
}

fun Dialog.cancelDialog() {
    if (isShowing) cancel()
}

fun Dialog.safeShow() = showDialog()

fun Dialog.showSafely() = showDialog()

@JvmName("showSafelyOf")
fun showSafely(dialog: Dialog) = dialog.showDialog()

fun Dialog.safeDismiss() = dismissDialog()

fun dismissSafely(dialog: Dialog?) {
    dialog?.dismissDialog()
}

fun Dialog.setDialogSize(width: Int, height: Int) {
    window?.setLayout(width, height)
}

fun Dialog.setDialogAnimations(resId: Int) {
    window?.setWindowAnimations(resId)
}

fun Dialog.centerDialog() {
    window?.setGravity(Gravity.CENTER)
}

fun Dialog.setDialogFullScreen() {
    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
}

fun Dialog.setDialogPosition(x: Int, y: Int) {
    // START or TOP makes x and y offsets from the window's top-left corner; assigning the
    // attributes back applies the change.
    window?.attributes = window?.attributes?.also {
        it.gravity = Gravity.START or Gravity.TOP
        it.x = x
        it.y = y
    }
}

/**
 * Rounds to the nearest pixel as YxDisplayUtil.dp2px does: 16dp at density 1.5 is 24, plus 0.5 is
 * 24.5, giving 24.
 */
fun android.content.Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
