/*
 * Wraps a pickerview TimePickerView in a dialog that uses its own layout. It opens at selectDate
 * and limits the choice to the range from startDate to endDate. booleanArray is passed to setType
 * unchanged and decides which date and time columns appear. Confirm sends the chosen date to the
 * OnTimeSelectListener and then closes, while cancel only closes.
 */
package com.allalix.hfs.fudao.widget.picker

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.allalix.afd.widget.R
import java.util.Calendar

class PickerTime(context: Context, booleanArray: BooleanArray, startDate: Calendar, endDate: Calendar, selectDate: Calendar, title: String, listener: OnTimeSelectListener, decorView: ViewGroup) {
    /**
     * Assigned in init. The click handlers read it only when a button is clicked, after build()
     * has finished.
     */
    private lateinit var pvCustomTime: TimePickerView

    init {
        // The wheels do not wrap past the range ends, center labels are off, and an outside tap
        // does not close the dialog.
        pvCustomTime = TimePickerBuilder(context, listener)
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setType(booleanArray)
                .isCyclic(false)
                .setLayoutRes(R.layout.dialog_picker_time, CustomListener { v ->
                    val tvTitle = v?.findViewById<TextView>(R.id.pickerTitle)
                    val tvCancel = v?.findViewById<TextView>(R.id.cancelBtn)
                    val tvSubmit = v?.findViewById<TextView>(R.id.okBtn)
                    tvTitle?.setText(title)
                    tvCancel?.setOnClickListener { pvCustomTime.dismiss() }
                    // returnData() delivers the date to the listener before dismiss(). Cancel
                    // skips it, so the listener hears nothing on cancel.
                    tvSubmit?.setOnClickListener {
                        pvCustomTime.returnData()
                        pvCustomTime.dismiss()
                    }
                })
                .setDecorView(decorView)
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(context, R.color.c03))
                .setContentTextSize(14)
                .setBgColor(ContextCompat.getColor(context, R.color.r12))
                .setTextColorOut(ContextCompat.getColor(context, R.color.c09))
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(ContextCompat.getColor(context, R.color.c04))
                .setOutSideCancelable(false)
                .build()
    }

    fun show() {
        pvCustomTime.show()
    }

    fun dismiss() {
        pvCustomTime.dismiss()
    }

}
