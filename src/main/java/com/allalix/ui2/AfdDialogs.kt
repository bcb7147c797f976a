/*
 * Factory functions for dialogs whose content is a custom view in a transparent window. newDialog
 * wraps an AlertDialog built around the view in a NewDialog; buildDialogA01, buildDialogA02 and
 * afdDialogB01 create the view, give it the NewDialog's dialog, then run the caller's init on the
 * view. Most other functions only choose a context and forward to one of the two build functions.
 * These builders return without showing anything; display shows a dialog through showDialog.
 */
package com.allalix.ui2

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.View

/** A dialog builder whose content is the given view. */
fun afdDialog(context: Context, view: View): AlertDialog.Builder = AlertDialog.Builder(context).setView(view)

/** Wraps the view in a dialog with a transparent window, so the view draws its own background. */
fun newDialog(context: Context, view: View): NewDialog = NewDialog(afdDialog(context, view).create().apply {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
})

/** Two-button dialog: title, content, OK and cancel. init runs once the view knows its dialog; nothing is shown yet. */
fun buildDialogA01(context: Context, init: DialogViewA01.() -> Unit): NewDialog {
    val view = DialogViewA01(context)
    return newDialog(context, view).apply {
        // The view gets its dialog before init runs, so code in init can already reach the dialog
        // through the view.
        view.dialog = dialog
        view.init()
    }
}

/** One-button dialog: title, content and the button set last. */
fun buildDialogA02(context: Context, init: DialogViewA02.() -> Unit): NewDialog {
    val view = DialogViewA02(context)
    return newDialog(context, view).apply {
        view.dialog = dialog
        view.init()
    }
}

/** Dialog with content and two buttons, no title. */
fun afdDialogB01(activity: Activity, init: DialogViewB01.() -> Unit): NewDialog {
    val view = DialogViewB01(activity)
    return newDialog(activity, view).apply {
        view.dialog = dialog
        view.init()
    }
}

/** Builds a dialog around a new T, made through its (Context) constructor. */
inline fun <reified T> Activity.afdDialog(noinline init: T.() -> Unit): NewDialog where T : View, T : IDialog {
    // T needs a public constructor taking exactly a Context and a public setDialog(Dialog), which
    // a Kotlin property var dialog: Dialog provides; without them reflection throws
    // NoSuchMethodException.
    val view = T::class.java.getConstructor(Context::class.java).newInstance(this)
    return newDialog(this, view).apply {
        T::class.java.getMethod("setDialog", Dialog::class.java).invoke(view, dialog)
        view.init()
    }
}

/**
 * From here to dialogBuilder, each function except createAfdDialog(view) picks a context and
 * forwards to buildDialogA01 or buildDialogA02. Fragment forms use requireActivity(), which throws
 * IllegalStateException when the fragment is not attached; View forms use the view's context.
 */
fun afdDialog(fragment: Fragment, init: DialogViewA01.() -> Unit) = buildDialogA01(fragment.requireActivity(), init)

/**
 * Without its own JVM name this extension and the top-level afdDialog(Fragment, init) compile to
 * the same static signature and clash; the later JvmName annotations separate the same kind of
 * pairs.
 */
@JvmName("afdDialogOf")
fun Fragment.afdDialog(init: DialogViewA01.() -> Unit) = buildDialogA01(requireActivity(), init)

fun View.afdDialog(init: DialogViewA01.() -> Unit) = buildDialogA01(context, init)

fun afdDialogA01(activity: Activity, init: DialogViewA01.() -> Unit) = buildDialogA01(activity, init)

@JvmName("afdDialogA01Of")
fun Activity.afdDialogA01(init: DialogViewA01.() -> Unit) = buildDialogA01(this, init)

fun afdDialogA01(fragment: Fragment, init: DialogViewA01.() -> Unit) = buildDialogA01(fragment.requireActivity(), init)

fun View.afdDialogA02(init: DialogViewA02.() -> Unit) = buildDialogA02(context, init)

fun afdConfirmDialog(activity: Activity, init: DialogViewA01.() -> Unit) = buildDialogA01(activity, init)

fun afdInfoDialog(activity: Activity, init: DialogViewA02.() -> Unit) = buildDialogA02(activity, init)

fun createDialogA01(activity: Activity, init: DialogViewA01.() -> Unit) = buildDialogA01(activity, init)

@JvmName("createDialogA01Of")
fun Activity.createDialogA01(init: DialogViewA01.() -> Unit) = buildDialogA01(this, init)

fun createDialogA02(activity: Activity, init: DialogViewA02.() -> Unit) = buildDialogA02(activity, init)

fun createDialogA02(view: View, init: DialogViewA02.() -> Unit) = buildDialogA02(view.context, init)

fun Fragment.createDialogA02(init: DialogViewA02.() -> Unit) = buildDialogA02(requireActivity(), init)

fun createAfdDialog(activity: Activity, init: DialogViewA01.() -> Unit) = buildDialogA01(activity, init)

/** A dialog around a view built by the caller, who gives the view its dialog. */
fun Activity.createAfdDialog(view: View) = newDialog(this, view)

fun Activity.showAfdErrorDialog(init: DialogViewA02.() -> Unit) = buildDialogA02(this, init)

fun Activity.customDialog(init: DialogViewA01.() -> Unit) = buildDialogA01(this, init)

fun Fragment.dialog(init: DialogViewA01.() -> Unit) = buildDialogA01(requireActivity(), init)

fun Fragment.CustomWithBtnDialog(init: DialogViewA01.() -> Unit) = buildDialogA01(requireActivity(), init)

fun Fragment.creditDialog(init: DialogViewA02.() -> Unit) = buildDialogA02(requireActivity(), init)

fun confirmDialog(fragment: Fragment, init: DialogViewA01.() -> Unit) = buildDialogA01(fragment.requireActivity(), init)

fun tipDialog(fragment: Fragment, init: DialogViewA02.() -> Unit) = buildDialogA02(fragment.requireActivity(), init)

fun dialogA02(view: View, init: DialogViewA02.() -> Unit) = buildDialogA02(view.context, init)

fun View.dialogBuilder(init: DialogViewA01.() -> Unit) = buildDialogA01(context, init)

/**
 * Only creates the ProgressDialog; showing it is left to the caller.
 */
fun progressDialog(activity: Activity) = ProgressDialog(activity)

@JvmName("progressDialogOf")
fun Activity.progressDialog() = ProgressDialog(this)

/**
 * Goes through showDialog, so nothing appears when the owning activity is finishing.
 */
fun Dialog.display() = showDialog()
