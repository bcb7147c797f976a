/*
 * Shows a wheel dialog of grade names and hands the chosen name, with its numeric grade value, to
 * the constructor's listener. Eight grade texts fill the list at construction, and setItems can
 * replace them. The wheel is built lazily on the first show and reused after that. Confirming
 * calls returnData, which reaches selectListener, which maps the row index back to a value through
 * valueForIndex.
 */
package com.allalix.fudao.appointment.orderhelper.orderdialog

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentH5Grade

/**
 * 年级选择器
 */
class GradePicker(val context: Context, val cyclic: Boolean, val parentView: ViewGroup, private val listener: (gradeName: String, value: Int) -> Unit) {

    /**
     * Null until the first show. createPicker fills it once, and later shows reuse the same view,
     * so nothing is rebuilt afterwards.
     */
    private var pickerView: OptionsPickerView<String>? = null
    private val items = mutableListOf<String>()
    /**
     * Read when the dialog closes, so setDismissListener takes effect whether it is called before
     * or after show. The default does nothing.
     */
    private var dismissListener: () -> Unit = {}

    init {
        populateGrades()
    }

    private fun populateGrades() {
        items.add(AppointmentH5Grade.CHU_YI.text)
        items.add(AppointmentH5Grade.CHU_ER.text)
        items.add(AppointmentH5Grade.CHU_SAN.text)
        items.add(AppointmentH5Grade.GAO_YI.text)
        items.add(AppointmentH5Grade.GAO_ER_WEN.text)
        items.add(AppointmentH5Grade.GAO_ER_LI.text)
        items.add(AppointmentH5Grade.GAO_SAN_WEN.text)
        items.add(AppointmentH5Grade.GAO_SAN_LI.text)
    }

    /**
     * Must run only after selectListener is initialized, which is why show calls it and init does
     * not. The cyclic flag goes to setOutSideCancelable, while wheel cycling stays off on all
     * three columns.
     */
    private fun createPicker() {
        pickerView = OptionsPickerBuilder(context, selectListener).setLayoutRes(R.layout.dialog_picker_options, CustomListener { v ->
            val pickerTitle = v.findViewById<TextView>(R.id.pickerTitle)
            val cancelBtn = v.findViewById<TextView>(R.id.cancelBtn)
            val okBtn = v.findViewById<TextView>(R.id.okBtn)
            pickerTitle.text = "选择年级"
            cancelBtn.setOnClickListener { pickerView?.dismiss() }
            // returnData reports the current row through selectListener before the dialog closes.
            // Cancel only dismisses, so the listener is not called on cancel.
            okBtn.setOnClickListener {
                pickerView?.returnData()
                pickerView?.dismiss()
            }
        })
                .setDecorView(parentView)
                .setTextXOffset(0, 0, 0)
                .setDividerColor(ContextCompat.getColor(context, R.color.c03))
                .setCyclic(false, false, false)
                .setContentTextSize(17)
                .setBgColor(ContextCompat.getColor(context, R.color.r12))
                .setTextColorOut(ContextCompat.getColor(context, R.color.c09))
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(ContextCompat.getColor(context, R.color.c04))
                .setOutSideCancelable(cyclic)
                .setSelectOptions(0, 16)
                .build()

        pickerView?.setPicker(items)
        pickerView?.setOnDismissListener { dismissListener() }
    }


    /**
     * Compares the row text against each grade text in order, and the first match wins. A name
     * from setItems that equals no grade text gives 0: after setItems(listOf("X")), confirming row
     * 0 reports ("X", 0).
     */
    private fun valueForIndex(i: Int): Int {
        val selected = items[i]
        return when {
            selected == AppointmentH5Grade.CHU_YI.text -> AppointmentH5Grade.CHU_YI.value
            selected == AppointmentH5Grade.CHU_ER.text -> AppointmentH5Grade.CHU_ER.value
            selected == AppointmentH5Grade.CHU_SAN.text -> AppointmentH5Grade.CHU_SAN.value
            selected == AppointmentH5Grade.GAO_YI.text -> AppointmentH5Grade.GAO_YI.value
            selected == AppointmentH5Grade.GAO_ER_WEN.text -> AppointmentH5Grade.GAO_ER_WEN.value
            selected == AppointmentH5Grade.GAO_ER_LI.text -> AppointmentH5Grade.GAO_ER_LI.value
            selected == AppointmentH5Grade.GAO_SAN_WEN.text -> AppointmentH5Grade.GAO_SAN_WEN.value
            selected == AppointmentH5Grade.GAO_SAN_LI.text -> AppointmentH5Grade.GAO_SAN_LI.value
            else -> 0
        }
    }

    /**
     * Declared after init, so it is still null while init runs. Any use during construction would
     * pass a null listener to the builder.
     */
    private val selectListener = object : OnOptionsSelectListener {
        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
            val selected = items[options1]
            listener(selected, valueForIndex(options1))
        }
    }

    fun setDismissListener(onDismiss: () -> Unit) {
        dismissListener = onDismiss
    }


    fun show() {
        if (pickerView == null) createPicker()
        pickerView?.show()
    }

    /**
     * Replaces the rows in place. createPicker hands this list to the picker only on the first
     * show, so call this before then.
     */
    fun setItems(names: List<String>) {
        items.clear()
        for (i in 0 until names.size) {
            items.add(names[i])
        }
    }

}
