/*
 * Builds dialogs from view classes. Each builder makes the view, wraps it with createDialog,
 * stores the resulting dialog in the view and only then runs the caller's init block on the view.
 * The file annotations put these top-level functions into the class AfdDialogsKt, shared with any
 * other file that carries the same JvmName.
 */
@file:JvmName("AfdDialogsKt")
@file:JvmMultifileClass

package com.allalix.yxdnaui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout
import com.allalix.ui2.DialogViewA01
import com.allalix.ui2.DialogViewA02
import com.allalix.ui2.IDialog

/** Title, content, cancel and OK buttons. */
class DialogView1a(context: Context) : DialogViewA01(context)

/** Title, content and one OK button. */
class DialogView1b(context: Context) : DialogViewA02(context)

/**
 * Same base classes as DialogView1a and DialogView1b, under their own type names.
 */
class DialogView2a(context: Context) : DialogViewA01(context)

class DialogView2b(context: Context) : DialogViewA02(context)

/** Dialog body that shows only the view given to setContentView. */
class CustomDialogView(context: Context) : FrameLayout(context), IDialog {
    /**
     * Set by the builders before init runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var dialog: Dialog

    override fun setContentView(view: View?) {
        // Clearing first keeps at most one content view, and a null view just empties the body.
        removeAllViews()
        view?.let { addView(it) }
    }
}

fun createDialog1a(activity: Activity, init: DialogView1a.() -> Unit): NewDialog {
    val afdView = DialogView1a(activity)
    return createDialog(activity, afdView).apply {
        // Must come before init, because init may touch dialog.
        afdView.dialog = dialog
        afdView.init()
    }
}

fun createDialog1b(activity: Activity, init: DialogView1b.() -> Unit): NewDialog {
    val afdView = DialogView1b(activity)
    return createDialog(activity, afdView).apply {
        afdView.dialog = dialog
        afdView.init()
    }
}

/**
 * Same as createDialog1a.
 */
fun buildDialog(activity: Activity, init: DialogView1a.() -> Unit) = createDialog1a(activity, init)

/**
 * requireActivity throws IllegalStateException when the fragment is not attached to an activity.
 */
fun buildAfdDialog(fragment: Fragment, init: DialogView1a.() -> Unit) = createDialog1a(fragment.requireActivity(), init)

fun buildCustomDialog(context: Context, init: CustomDialogView.() -> Unit): NewDialog {
    val afdView = CustomDialogView(context)
    return createDialog(context, afdView).apply {
        afdView.dialog = dialog
        afdView.init()
    }
}
