package com.allalix.hfs.fudao.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

/** A dialog that slides up from the bottom of the screen, full width, holding one layout. */
class BottomDialog(private val context: Context) {
    private val dialog = Dialog(context).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    /** Shows layoutRes in the dialog; init gets the inflated view and this dialog. */
    fun setContent(layoutRes: Int, init: (View, BottomDialog) -> Unit = { _, _ -> }): BottomDialog {
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        dialog.setContentView(view)
        init(view, this)
        return this
    }

    fun setCancelable(cancelable: Boolean): BottomDialog {
        dialog.setCancelable(cancelable)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): BottomDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setOnDismissListener(listener: () -> Unit): BottomDialog {
        dialog.setOnDismissListener { listener() }
        return this
    }

    /** The sheet has no drag-to-close; kept for callers. */
    fun setDraggable(draggable: Boolean): BottomDialog = this

    fun show(): BottomDialog {
        dialog.show()
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return this
    }

    /** Closes the dialog; animate is kept for callers, the window closes at once either way. */
    fun dismiss(animate: Boolean = true) {
        dialog.dismiss()
    }
}
