/*
 * Builds the share sheet through the nested Builder. The setters only record options. create()
 * inflates the layout, puts the adapter's items in a four-column grid, wires the cancel button and
 * applies the touch-outside choice. The adapter and that choice are read once, in create().
 */
package com.allalix.fudao.share

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.allalix.fudao.api.R

/** The tutoring share sheet: the platforms in a grid and a cancel button. */
class FdShareDialog(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var cancelOnTouchOutside = true
        private var cancelListener: DialogInterface.OnClickListener? = null
        private var adapter: RecyclerView.Adapter<*>? = null

        fun setCancelOnTouchOutside(cancel: Boolean) = apply { cancelOnTouchOutside = cancel }

        fun setCancelClickListener(listener: DialogInterface.OnClickListener?) = apply { cancelListener = listener }

        fun setAdapter(adapter: RecyclerView.Adapter<*>) = apply { this.adapter = adapter }

        fun create(): FdShareDialog {
            val dialog = FdShareDialog(context)
            val layout = LayoutInflater.from(context).inflate(R.layout.alert_dialog_share, null)
            val list = layout.findViewById<RecyclerView>(R.id.share_rv)
            list.layoutManager = GridLayoutManager(context, 4)
            // When setAdapter was never called, the adapter is null and the grid shows no
            // platforms.
            list.adapter = adapter
            layout.findViewById<View>(R.id.cancel_tv).setOnClickListener {
                // The cancel listener is read from the builder at click time, so one set after
                // create() is still used. It gets the dialog and BUTTON_NEGATIVE, and runs before
                // the dialog is dismissed.
                cancelListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }
            dialog.setContentView(layout)
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
            return dialog
        }
    }
}
