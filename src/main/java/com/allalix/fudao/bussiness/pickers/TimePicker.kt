/*
 * Shows a two-wheel year/month dialog inside parent and reports the confirmed choice as a label
 * plus a millisecond timestamp string. populateLists builds leftList of years and rightList of
 * month lists, one per year. setupPicker then hands both to the picker, so init runs them in that
 * order. On confirm, optionsSelectListener turns the chosen year and month into a date through
 * dateFormat. Any dismissal calls the callback last stored by setOnDismissListener.
 */
package com.allalix.fudao.bussiness.pickers

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnDismissListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.allalix.fudao.api.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * listener receives a null timestamp when the 不限 row is chosen.
 */
class TimePicker(val context: Context,
                 val parent: ViewGroup,
                 private val listener: (selectedText: String, timeStamp: String?) -> Unit) {

    /**
     * Row 0 is 不限, followed by the years from the current year down to 2000.
     */
    private lateinit var leftList: MutableList<String>
    private lateinit var rightList: MutableList<MutableList<String>>
    private lateinit var mPickerOptions: OptionsPickerView<String>

    /**
     * Starts as a no-op, so onDismiss can call it before any callback is set.
     */
    private var timePickerDismissListener: () -> Unit = { }
    /**
     * SimpleDateFormat parses in the device's default time zone, so the same selection can give
     * different timestamps in different zones.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
    private val optionsSelectListener: OnOptionsSelectListener = object : OnOptionsSelectListener {
        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
            val selectedLeft = leftList[options1]
            // rightList[options1] holds the months of year row options1, so both lists must stay
            // index-aligned.
            val selectedRight = rightList[options1][options2]
            // The 不限 row's only month entry is also 不限, so selectedRight is not used in this
            // branch.
            if (selectedLeft == "不限") {
                listener("时间", null)
            } else {
                // 取所选月份2日的时间戳
                val time = "${selectedLeft}${selectedRight}2日"
                // For example, Y年 and 3月 give Y年3月2日. date.time is then milliseconds since the
                // epoch, sent as a decimal string.
                val date = dateFormat.parse(time)
                val timeStamp = "${date.time}"
                listener("$selectedLeft$selectedRight", timeStamp)
            }
        }
    }

    init {
        populateLists()
        setupPicker()
    }

    fun setOnDismissListener(listener: () -> Unit) {
        timePickerDismissListener = listener
    }

    fun show() {
        mPickerOptions.show()
    }

    private fun populateLists() {
        val leftItems = mutableListOf<String>()
        leftItems.add("不限")
        val calendar = Calendar.getInstance()
        // downTo includes 2000 itself.
        for (y in calendar.get(Calendar.YEAR) downTo 2000) {
            leftItems.add("${y}年")
        }
        this.leftList = leftItems

        this.rightList = mutableListOf()
        for (i in 0 until leftList.size) {
            val rightItems = mutableListOf<String>()
            // Index 0 is 不限 and index 1 is the current year. Only the current year stops at the
            // current month; earlier years get all 12 months.
            when (i) {
                0 -> rightItems.add("不限")
                1 -> {
                    // Calendar.MONTH is zero-based, so the bound adds 1 twice. For example, a
                    // MONTH of 4 gives 1 until 6, rows 1月 to 5月, with the current month included.
                    val nowMonth = calendar.get(Calendar.MONTH)
                    for (m in 1 until (nowMonth + 1 + 1)) {
                        rightItems.add("${m}月")
                    }
                }
                else -> for (m in 1..12) {
                    rightItems.add("${m}月")
                }
            }
            this.rightList.add(rightItems)
        }
    }

    /**
     * setPicker(leftList, rightList) links the wheels, so the month wheel shows the rightList
     * entry of the selected year row.
     */
    private fun setupPicker() {
        mPickerOptions = OptionsPickerBuilder(context, optionsSelectListener)
                .setLayoutRes(R.layout.dialog_picker_options, object : CustomListener {
                    override fun customLayout(v: View) {
                        val pickTitle = v.findViewById<TextView>(R.id.pickerTitle)
                        val cancel = v.findViewById<TextView>(R.id.cancelBtn)
                        val confirm = v.findViewById<TextView>(R.id.okBtn)
                        pickTitle.text = "选择时间"
                        // Dismisses without calling returnData(), so no selection is reported.
                        cancel.setOnClickListener {
                            mPickerOptions.dismiss()
                        }
                        // returnData() delivers the selection to optionsSelectListener before
                        // dismissal fires the dismiss callback.
                        confirm.setOnClickListener {
                            mPickerOptions.returnData()
                            mPickerOptions.dismiss()
                        }
                    }

                })
                .setDecorView(parent)
                .setTextXOffset(0, 0, 0)
                .setDividerColor(ContextCompat.getColor(context, R.color.c03))
                .setCyclic(false, false, false)
                .setContentTextSize(16)
                .setBgColor(ContextCompat.getColor(context, R.color.r12))
                .setTextColorOut(ContextCompat.getColor(context, R.color.c09))
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(ContextCompat.getColor(context, R.color.c04))
                .setOutSideCancelable(false)
                .setSelectOptions(0, 16)
                .build()
        mPickerOptions.setPicker(leftList, rightList)

        // Reads the field at dismiss time, so a callback set after construction is the one called.
        mPickerOptions.setOnDismissListener(object : OnDismissListener {
            override fun onDismiss(o: Any?) {
                timePickerDismissListener.invoke()
            }
        })
    }
}
