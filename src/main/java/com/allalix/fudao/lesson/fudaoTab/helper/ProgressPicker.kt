/*
 * Shows a one-wheel picker of learning-progress filters and reports the chosen one to the caller's
 * listener. Construction fills the label list first and then builds the picker from it, so the
 * wheel has its entries before it is first shown. Only the custom OK button commits a choice: it
 * makes the picker run selectListener, which passes the label and its TcpUnitProgress key (or
 * null) to listener, and then dismisses. Cancel dismisses without reporting anything, and every
 * dismissal runs the callback set through setDismissListener.
 */
package com.allalix.fudao.lesson.fudaoTab.helper

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TcpUnitProgress

class ProgressPicker(val context: Context
                     , val parent: ViewGroup
                     , private val listener: (String, String?) -> Unit) {

    private lateinit var mPickerOptions: OptionsPickerView<String>
    private val subjects = mutableListOf<String>()
    /**
     * Defaults to a no-op, so a dismissal before setDismissListener is called does nothing extra.
     */
    private var subjetPickerDismissListener: () -> Unit = {}

    /**
     * options1 is the wheel index into subjects. A label equal to the title text is reported as
     * ("科目", null), and any other label is reported as itself plus its resolved key, so index 0
     * gives ("全部", null).
     */
    private val selectListener = OnOptionsSelectListener { options1, _, _, _ ->
        val subject = subjects[options1]
        if (subject == "学习进度") {
            listener("科目", null)
        } else{
            listener(subject, resolveProgress(options1))
        }
    }

    init {
        initSubjects()
        initPicker()
    }

    private fun initSubjects() {
        // Insertion order here is the wheel order, and resolveProgress matches against these exact
        // labels to find each key.
        subjects.add("全部")
        subjects.add(TcpUnitProgress.HAVE_LEARNED.text())
        subjects.add(TcpUnitProgress.LEARNING.text())
        subjects.add(TcpUnitProgress.WILL_BE_LEARN.text())
        subjects.add(TcpUnitProgress.NOT_YET_LEARN.text())
    }

    // Maps the selected label to its progress key; null for "all" or an unknown label
    private fun resolveProgress(index: Int): String? {
        val subject = subjects[index]
        return if (subject == "全部") {
            null
        } else  if (subject == TcpUnitProgress.HAVE_LEARNED.text()) {
            TcpUnitProgress.HAVE_LEARNED.toString()
        } else if (subject == TcpUnitProgress.LEARNING.text()) {
            TcpUnitProgress.LEARNING.toString()
        } else if (subject == TcpUnitProgress.WILL_BE_LEARN.text()) {
            TcpUnitProgress.WILL_BE_LEARN.toString()
        } else if (subject == TcpUnitProgress.NOT_YET_LEARN.text()) {
            TcpUnitProgress.NOT_YET_LEARN.toString()
        } else {
            null
        }
    }

    private fun initPicker() {
        mPickerOptions = OptionsPickerBuilder(context, selectListener)
                .setLayoutRes(R.layout.dialog_picker_options, {
                    val pickerTitle = it.findViewById<TextView>(R.id.pickerTitle)
                    val cancelBtn = it.findViewById<TextView>(R.id.cancelBtn)
                    val okBtn = it.findViewById<TextView>(R.id.okBtn)

                    pickerTitle.text = "学习进度"

                    // Cancel skips returnData, so listener is not called for this dismissal.
                    cancelBtn.setOnClickListener {
                        mPickerOptions.dismiss()
                    }
                    okBtn.setOnClickListener {
                        // returnData makes the picker invoke selectListener with the current wheel
                        // index, and the dismiss listener runs after that.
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
                .build<String>()

        mPickerOptions.setPicker(subjects)
        // The lambda reads subjetPickerDismissListener when the dismissal happens, so a listener
        // set after construction still takes effect.
        mPickerOptions.setOnDismissListener {
            subjetPickerDismissListener()
        }
    }

    fun setDismissListener(listener: () -> Unit) {
        subjetPickerDismissListener = listener
    }

    fun show() {
        mPickerOptions.show()
    }
}
