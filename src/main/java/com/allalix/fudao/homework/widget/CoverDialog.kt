package com.allalix.fudao.homework.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * The explanation that covers a homework screen, opened from its [anchor] icon: a dialog holding
 * the given layout, which [init] fills once.
 */
class CoverDialog(context: Context, val anchor: View, layoutId: Int, init: CoverDialog.() -> Unit) {

    class Layer(val dialog: Dialog, val targetView: View) {
        fun dismiss() = dialog.dismiss()
    }

    val layer: Layer = LayoutInflater.from(context).inflate(layoutId, null).let { view ->
        Layer(Dialog(context).apply { setContentView(view) }, view)
    }

    init {
        init()
    }

    fun show() = layer.dialog.show()
}
