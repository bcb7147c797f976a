/*
 * Wraps a Dialog built by afdDialog around a given content view, then can show it at a fixed width
 * and close it only while it is visible. initDialog must run first, because both other methods
 * read the lateinit dialog.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.app.Dialog
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.ui2.IDialog
import com.allalix.ui2.afdDialog
import com.allalix.ui2.dismissSafely
import com.allalix.ui2.showSafely

class NoTitleDialogWithAutoDismiss @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), IDialog {
    override lateinit var dialog: Dialog

    fun initDialog(contentView: View) {
        dialog = afdDialog(contentView.context, contentView).create()
    }

    fun applyFixedWidth() {
        // Showing happens here too, so this call alone displays the dialog, then sets its window
        // to 200dp wide.
        showSafely(dialog)
        val window = dialog.window
        val layoutParams = window.attributes
        layoutParams.width = dpToPx(200).toInt()
        dialog.window.attributes = layoutParams
    }

    fun dismissIfShowing() {
        if (dialog.isShowing) {
            dismissSafely(dialog)
        }
    }
}
