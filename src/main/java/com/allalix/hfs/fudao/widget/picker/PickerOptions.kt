/*
 * Wraps a pickerview OptionsPickerView in a dialog that uses its own layout and shows one, two or
 * three option columns. The two shorter constructors pass null down to the full one for the column
 * lists they lack. The full constructor builds and styles the view, then loads the lists into it.
 * The layout's cancel and confirm buttons replace the library's own, and confirm passes the
 * current selection to the listener before it closes the dialog.
 */
package com.allalix.hfs.fudao.widget.picker

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.allalix.afd.widget.R

class PickerOptions {

    /**
     * Set only in the full constructor. The button handlers read it when a button is clicked,
     * which happens after build() has returned and the field has been assigned.
     */
    private lateinit var pvCustomOptions: OptionsPickerView<Any>

    constructor(context: Context, title: String, listener: OnOptionsSelectListener, options1Items: List<Any>, decorView: ViewGroup) : this(context, title, listener, options1Items, null, decorView)
    constructor(context: Context, title: String, listener: OnOptionsSelectListener, options1Items: List<Any>, options2Items: List<List<Any>>?, decorView: ViewGroup) : this(context, title, listener, options1Items, options2Items, null, decorView)
    constructor(context: Context, title: String, listener: OnOptionsSelectListener, options1Items: List<Any>, options2Items: List<List<Any>>?, options3Items: List<List<List<Any>>>?, decorView: ViewGroup) {
        pvCustomOptions = OptionsPickerBuilder(context, listener)
                .setLayoutRes(R.layout.dialog_picker_options, CustomListener { v ->
                    val tvTitle = v?.findViewById<TextView>(R.id.pickerTitle)
                    val tvCancel = v?.findViewById<TextView>(R.id.cancelBtn)
                    val tvSubmit = v?.findViewById<TextView>(R.id.okBtn)
                    tvTitle?.setText(title)
                    tvCancel?.setOnClickListener { pvCustomOptions.dismiss() }
                    tvSubmit?.setOnClickListener {
                        // Passes the selected indices to the OnOptionsSelectListener before the
                        // dialog closes, so the result reaches the listener first.
                        pvCustomOptions.returnData()
                        pvCustomOptions.dismiss()
                    }
                })
                .setDecorView(decorView)
                .setDividerColor(ContextCompat.getColor(context, R.color.c03))
                .setCyclic(false, false, false)
                .setContentTextSize(14)
                .setBgColor(ContextCompat.getColor(context, R.color.r12))
                .setTextColorOut(ContextCompat.getColor(context, R.color.c09))
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(ContextCompat.getColor(context, R.color.c04))
                .setOutSideCancelable(false)
                .build()
        // A null second or third list is what the shorter constructors use to get fewer columns.
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items)
    }

    fun show() {
        pvCustomOptions.show()
    }

    fun dismiss() {
        pvCustomOptions.dismiss()
    }
}
