/*
 * Dismiss action for a time picker that puts the arrow icon back on the time text view. If the
 * drawable cannot be loaded, nothing changes.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.allalix.fudao.bussiness.pickers.TimePicker
import com.allalix.fudao.lesson.R

internal class MyLessons4HfsFragmentTimePickerSpecialInlinedApplyLambda2x1(
        private val picker: TimePicker,
        private val fragment: MyLessons4HfsFragment
) : () -> Unit {
    override fun invoke() {
        val img = ContextCompat.getDrawable(picker.context, R.drawable.tutor_icon_shouqi)
        img?.apply {
            // Bounds are required here because setCompoundDrawables does not size the drawable
            // itself.
            setBounds(0, 0, minimumWidth, minimumHeight)
            fragment.view!!.findViewById<TextView>(R.id.timePickTv).setCompoundDrawables(null, null, this, null)
        }
    }
}
