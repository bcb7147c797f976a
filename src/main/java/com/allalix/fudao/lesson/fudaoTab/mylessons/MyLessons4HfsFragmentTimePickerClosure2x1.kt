/*
 * Time picker callback that shows the chosen label in the time text view and passes the possibly
 * null value to the presenter's date filter.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.widget.TextView
import com.allalix.fudao.lesson.R

internal class MyLessons4HfsFragmentTimePickerClosure2x1(
        private val fragment: MyLessons4HfsFragment
) : (String, String?) -> Unit {
    override fun invoke(showStr: String, s: String?) {
        fragment.view!!.findViewById<TextView>(R.id.timePickTv).text = showStr
        fragment.presenter.setDateFilter(s)
    }
}
