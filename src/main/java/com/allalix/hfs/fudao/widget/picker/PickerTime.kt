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

/**
 * booleanArray, startDate, endDate and selectDate go to the builder unchanged, and the picker is
 * built once here.
 */
class PickerTime(context: Context, booleanArray: BooleanArray, startDate: Calendar, endDate: Calendar, selectDate: Calendar, title: String, listener: OnTimeSelectListener, decorView: ViewGroup) {
    private lateinit var pvCustomTime: TimePickerView

    init {
        pvCustomTime = TimePickerBuilder(context, listener)
                .a(selectDate)
                .a(startDate, endDate)
                .a(booleanArray)
                .f(false)
                .a(R.layout.dialog_picker_time, CustomListener { v ->
                    val tvTitle = v?.findViewById<TextView>(R.id.pickerTitle)
                    val tvCancel = v?.findViewById<TextView>(R.id.cancelBtn)
                    val tvSubmit = v?.findViewById<TextView>(R.id.okBtn)
                    tvTitle?.setText(title)
                    // The lambda runs only after init has assigned pvCustomTime, so the lateinit
                    // field is set when a button is clicked.
                    tvCancel?.setOnClickListener { pvCustomTime.f() }
                    tvSubmit?.setOnClickListener {
                        // Report the selected time to the listener before dismissing; the reverse
                        // order would close the picker before the selection is delivered.
                        pvCustomTime.m()
                        pvCustomTime.f()
                    }
                })
                .a(decorView)
                .c(false)
                .d(ContextCompat.getColor(context, R.color.c03))
                .i(14)
                .n(ContextCompat.getColor(context, R.color.r12))
                .o(ContextCompat.getColor(context, R.color.c09))
                .a(2f)
                .k(0)
                .a(false)
                .a()
    }

    fun show() {
        pvCustomTime.d()
    }

    fun dismiss() {
        pvCustomTime.f()
    }

}
