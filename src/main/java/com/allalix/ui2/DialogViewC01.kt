/*
 * Builds a single-button dialog body with an image on top and a description line. Callers set the
 * picture, the text, and the button's label, enabled state and click action. As in the two-button
 * view, the dialog property must be assigned before the button is clicked, since every handler
 * dismisses through it.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.dialog_c01.view.*

class DialogViewC01 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr),IDialog {

    override lateinit var dialog: Dialog

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_c01, this, true)
        // This default handler only dismisses; either okButton overload replaces it.
        okBtn.setOnClickListener {it->
            dialog.dismiss()
        }
    }

    fun setDialogImage(resId: Int) {
        top_imageIv.setImageResource(resId)
    }

    var des: String?
        get() {
            return desTv.text?.toString()
        }
        set(value) {
            desTv.text = value
        }


    fun okButton(text: String? = "确定" ,
                          dismissOnClick: Boolean = true,
                          onClick: (dialog: Dialog) -> Unit = {}) {
        okBtn.text = text
        okBtn.setOnClickListener {
            onClick(dialog)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    // Unlike the overload above, the callback is optional and also receives okBtn, so it can
    // change the button while handling the click.
    fun okButton(text: String? = "确定" ,
                          dismissOnClick: Boolean = true,
                          onClick: ((dialog: Dialog, view: View) -> Unit)? = null) {
        okBtn.text = text
        okBtn.setOnClickListener {
            onClick?.invoke(dialog,okBtn)
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }

    fun setOkEnabled(enabled: Boolean){
        okBtn.isEnabled = enabled
    }

}
