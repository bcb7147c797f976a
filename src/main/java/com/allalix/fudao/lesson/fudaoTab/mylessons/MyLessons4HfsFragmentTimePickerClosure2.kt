/*
 * Creates a TimePicker for the fragment, placed in the activity's content view, and sets a dismiss
 * listener on it before returning it.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.view.ViewGroup
import com.allalix.fudao.bussiness.pickers.TimePicker

class MyLessons4HfsFragmentTimePickerClosure2(private val fragment: MyLessons4HfsFragment) : () -> TimePicker {
    override fun invoke(): TimePicker {
        // requireContext and requireActivity throw if the fragment is not attached when invoke
        // runs.
        val timePicker = TimePicker(fragment.requireContext(), fragment.requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content),
                MyLessons4HfsFragmentTimePickerClosure2x1(fragment))
        timePicker.setOnDismissListener(MyLessons4HfsFragmentTimePickerSpecialInlinedApplyLambda2x1(timePicker, fragment))
        return timePicker
    }
}
