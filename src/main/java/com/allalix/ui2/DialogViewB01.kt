/*
 * Builds a two-button dialog body with a message line and a rounded background. The hosting Dialog
 * arrives through the dialog property. Each click handler reads it at click time, so it must be
 * assigned before any button is tapped.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import kotlinx.android.synthetic.main.dialog_b01.view.*

class DialogViewB01 @JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),IDialog {
    // Starts unassigned; a click before assignment throws UninitializedPropertyAccessException.
    override lateinit var dialog: Dialog

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_b01, this, true)
        ViewCompat.setBackground(this,ResourcesCompat.getDrawable(resources, R.drawable.shape_yx_dialog_bg,context.theme))
        okBtn.setOnClickListener {
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    var content: CharSequence?
        get() {
            // Returns a plain String copy, which drops any spans on the text.
            return contentTv.text?.toString()
        }
        set(value) {
            contentTv.text = value
        }

    fun okButton(text: String = "确定",dismissOnClick: Boolean = true ,
                          onClick: (dialog: Dialog) -> Unit = {}) {
        okBtn.text = text
        // Replaces the dismiss-only handler set in init. onClick runs before the dismiss, so it
        // still sees an open dialog. Passing dismissOnClick = false leaves closing to the
        // callback.
        okBtn.setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    fun cancelButton(text: String = "取消",dismissOnClick: Boolean = true ,
                          onClick: (dialog: Dialog) -> Unit = {}) {
        cancelBtn.text = text
        cancelBtn.setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

}
