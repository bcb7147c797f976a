/*
 * Wraps a single-column options picker dialog that offers an unfiltered entry plus three
 * StudyPlanProgress values. The constructor fills the labels before building the picker, because
 * setPicker reads that list. On confirm, the chosen index is turned back into a label, then into a
 * StudyPlanProgress or null, and handed to the listener. Callers open it with show() and may
 * register a dismiss callback.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnDismissListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanProgress

class StudyPlanProgressPicker(val context: Context,
                              val parent: ViewGroup,
                              private val listener: (StudyPlanProgress?) -> Unit) {

    private lateinit var mPickerOptions: OptionsPickerView<String>
    private val options = mutableListOf<String>()
    /**
     * A no-op default lets the dismiss hook installed in initPicker run even if
     * setOnDismissListener is never called.
     */
    private var mPickerDismissListener: () -> Unit = {}

    /**
     * The picker has one column, so only option1 matters. For example, index 2 gives
     * IN_PROGRESS.value, which findProgress maps to IN_PROGRESS.
     */
    private val selectListener = OnOptionsSelectListener { option1, _, _, _ ->
        val s = options[option1]
        listener(findProgress(s))
    }

    init {
        addOptions()
        initPicker()
    }

    private fun addOptions() {
        // Index 0 is the unfiltered entry, and findProgress maps it to null.
        options.add("全部")
        options.add(StudyPlanProgress.COMPLETE.value)
        options.add(StudyPlanProgress.IN_PROGRESS.value)
        options.add(StudyPlanProgress.NO_NEED.value)
    }

    // Labels without a matching progress (the "all" entry) map to null
    private fun findProgress(s: String?): StudyPlanProgress? {
        return when (s) {
            StudyPlanProgress.COMPLETE.value -> StudyPlanProgress.COMPLETE
            StudyPlanProgress.IN_PROGRESS.value -> StudyPlanProgress.IN_PROGRESS
            StudyPlanProgress.NO_NEED.value -> StudyPlanProgress.NO_NEED
            else -> null
        }
    }

    private fun initPicker() {
        // The button lambdas read mPickerOptions only when clicked, after build() has assigned it.
        mPickerOptions = OptionsPickerBuilder(context, selectListener)
                .setLayoutRes(R.layout.dialog_picker_options, CustomListener { v ->
                    val titleTv = v.findViewById<TextView>(R.id.pickerTitle)
                    val cancelTv = v.findViewById<TextView>(R.id.cancelBtn)
                    val okTv = v.findViewById<TextView>(R.id.okBtn)
                    titleTv.text = "学习进度"
                    // Cancel closes without calling returnData, so the listener is not called.
                    cancelTv.setOnClickListener { mPickerOptions.dismiss() }
                    okTv.setOnClickListener {
                        // returnData reports the current wheel position to selectListener before
                        // the dialog closes.
                        mPickerOptions.returnData()
                        mPickerOptions.dismiss()
                    }
                })
                .setDecorView(parent)
                .setTextXOffset(0, 0, 0)
                .setDividerColor(ContextCompat.getColor(context, R.color.c03))
                .setCyclic(false, false, false)
                .setContentTextSize(17)
                .setBgColor(ContextCompat.getColor(context, R.color.r12))
                .setTextColorOut(ContextCompat.getColor(context, R.color.c09))
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(ContextCompat.getColor(context, R.color.c04))
                .setOutSideCancelable(false)
                .setSelectOptions(0, 16)
                .build()
        mPickerOptions.setPicker(options)
        // Forwarding through the field lets setOnDismissListener replace the callback after the
        // picker is built.
        mPickerOptions.setOnDismissListener(OnDismissListener {
            mPickerDismissListener()
        })
    }

    fun setOnDismissListener(listener: () -> Unit) {
        this.mPickerDismissListener = listener
    }

    fun show() {
        mPickerOptions.show()
    }
}
