/*
 * Shows a one-wheel options dialog of subject names inside parent and reports the confirmed choice
 * to the constructor listener as display text plus a subject id string. init first fills subjects
 * with 全部 and the SubjectEnum texts, then builds the picker over that list, so the list is already
 * filled when setupPicker hands it to setPicker. On confirm, the wheel index goes through
 * optionsSelectListener and getSubjectId. Any dismissal calls whatever callback
 * setOnDismissListener last stored.
 */
package com.allalix.fudao.bussiness.pickers

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnDismissListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.allalix.fudao.api.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum

/**
 * listener receives a null id when 全部 is chosen, or when the chosen text matches no branch in
 * getSubjectId.
 */
class SubjectPicker(val context: Context,
                    val parent: ViewGroup,
                    private val listener: (subjectText: String, subjectId: String?) -> Unit) {

    /**
     * Assigned only in setupPicker, which init calls, so show() and the button handlers always
     * find it set.
     */
    private lateinit var mPickerOptions: OptionsPickerView<String>

    /**
     * 科目
     */
    private val subjects: MutableList<String> = mutableListOf()
    /**
     * Starts as a no-op, so onDismiss can invoke it even if setOnDismissListener was never called.
     */
    private var subjetPickerDismissListener: () -> Unit = { }
    /**
     * Only options1 is read because setupPicker gives the picker a single wheel.
     */
    private val optionsSelectListener: OnOptionsSelectListener = object : OnOptionsSelectListener {
        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
            val select = subjects.get(options1)
            // 全部 reports the 科目 label with a null id instead of going through getSubjectId.
            if (select == "全部") {
                listener("科目", null)
            } else {
                listener.invoke(select, getSubjectId(options1))
            }
        }
    }

    init {
        populateSubjects()
        setupPicker()
    }

    /**
     * Replaces the previous callback rather than adding to it.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        subjetPickerDismissListener = listener
    }

    fun show() {
        mPickerOptions.show()
    }

    /**
     * Replaces the contents of subjects in place, so the list object handed to setPicker stays the
     * same. Names that match no SubjectEnum text later give a null id. If lists has no 全部 entry,
     * no row reports the 科目 label.
     */
    fun setSubjects(lists: List<String>) {
        subjects.clear()
        for (i in 0 until lists.size) {
            subjects.add(lists[i])
        }
    }

    /**
     * Row 0 is 全部. The order of the other rows only sets their order on the wheel, because
     * getSubjectId matches rows by text, not by position.
     */
    private fun populateSubjects() {
        subjects.add("全部")
        subjects.add(SubjectEnum.MATHEMATICS.text)
        subjects.add(SubjectEnum.ENGLISH.text)
        subjects.add(SubjectEnum.CHINESE.text)
        subjects.add(SubjectEnum.PHYSICS.text)
        subjects.add(SubjectEnum.CHEMISTRY.text)
        subjects.add(SubjectEnum.GEOGRAPHY.text)
        subjects.add(SubjectEnum.HISTORY.text)
        subjects.add(SubjectEnum.BIOLOGY.text)
        subjects.add(SubjectEnum.POLITICS.text)
        subjects.add(SubjectEnum.MATHEMATICAL_OLYMPIAD.text)
    }

    /**
     * Maps a row back to an id by comparing its text with each SubjectEnum text in turn. For
     * example, if row 2 holds ENGLISH.text, the ENGLISH branch returns ENGLISH.id as a string.
     * Both 全部 and any text matching no branch give null.
     */
    private fun getSubjectId(selectedIndex: Int): String? {
        val select = subjects.get(selectedIndex)
        if (select == "全部") {
            return null
        }
        if (select == SubjectEnum.CHINESE.text) {
            return SubjectEnum.CHINESE.id.toString()
        }
        if (select == SubjectEnum.MATHEMATICS.text) {
            return SubjectEnum.MATHEMATICS.id.toString()
        }
        if (select == SubjectEnum.ENGLISH.text) {
            return SubjectEnum.ENGLISH.id.toString()
        }
        if (select == SubjectEnum.PHYSICS.text) {
            return SubjectEnum.PHYSICS.id.toString()
        }
        if (select == SubjectEnum.CHEMISTRY.text) {
            return SubjectEnum.CHEMISTRY.id.toString()
        }
        if (select == SubjectEnum.BIOLOGY.text) {
            return SubjectEnum.BIOLOGY.id.toString()
        }
        if (select == SubjectEnum.POLITICS.text) {
            return SubjectEnum.POLITICS.id.toString()
        }
        if (select == SubjectEnum.HISTORY.text) {
            return SubjectEnum.HISTORY.id.toString()
        }
        if (select == SubjectEnum.GEOGRAPHY.text) {
            return SubjectEnum.GEOGRAPHY.id.toString()
        }
        if (select == SubjectEnum.MATHEMATICAL_OLYMPIAD.text) {
            return SubjectEnum.MATHEMATICAL_OLYMPIAD.id.toString()
        }
        return null
    }


    /**
     * Builds the dialog on the custom dialog_picker_options layout and attaches subjects as the
     * data of its only wheel.
     */
    private fun setupPicker() {
        mPickerOptions = OptionsPickerBuilder(context, optionsSelectListener)
                .setLayoutRes(R.layout.dialog_picker_options, object : CustomListener{
                    override fun customLayout(v: View) {
                        val pickTitle = v.findViewById<TextView>(R.id.pickerTitle)
                        val cancel = v.findViewById<TextView>(R.id.cancelBtn)
                        val confirm = v.findViewById<TextView>(R.id.okBtn)
                        pickTitle.text = "选择科目"
                        // Cancel dismisses without calling returnData(), so optionsSelectListener
                        // does not fire and the caller only gets the dismiss callback.
                        cancel.setOnClickListener {
                            mPickerOptions.dismiss()
                        }
                        // returnData() runs first, so the selection reaches optionsSelectListener
                        // before dismissal triggers the dismiss callback.
                        confirm.setOnClickListener {
                            mPickerOptions.returnData()
                            mPickerOptions.dismiss()
                        }
                    }

                } )
                .setDecorView(parent)
                .setTextXOffset(0, 0, 0)
                .setDividerColor(ContextCompat.getColor(context, R.color.c03))
                .setCyclic(false, false, false)
                .setContentTextSize(Gravity.CENTER)
                .setBgColor(ContextCompat.getColor(context, R.color.r12))
                .setTextColorOut(ContextCompat.getColor(context, R.color.c09))
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(ContextCompat.getColor(context, R.color.c04))
                .setOutSideCancelable(false)
                .setSelectOptions(0, 16)
                .build()
        mPickerOptions.setPicker(subjects)
        // Goes through the field rather than a captured lambda, so a callback set after
        // construction still takes effect.
        mPickerOptions.setOnDismissListener(object : OnDismissListener {
            override fun onDismiss(o: Any?) {
                subjetPickerDismissListener.invoke()
            }

        })

    }

}
