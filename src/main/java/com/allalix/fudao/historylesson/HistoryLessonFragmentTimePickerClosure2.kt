/*
 * Builds the time picker for the history lesson fragment, attached to the activity's content view.
 * A chosen time updates the time text view's label and is handed to the presenter as the selected
 * time. When the picker closes, the collapse arrow is put back on the right of that text view.
 */
package com.allalix.fudao.historylesson

import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView
import com.allalix.fudao.bussiness.pickers.TimePicker
import com.allalix.fudao.lesson.R

internal class HistoryLessonFragmentTimePickerClosure2(private val fragment: HistoryLessonFragment) : () -> TimePicker{
    override fun invoke(): TimePicker {
        val contentView = fragment.requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val picker = TimePicker(fragment.requireContext(), contentView) { showStr, s ->
            val timePickTv = fragment.requireView().findViewById<TextView>(R.id.timePickTv)
            timePickTv.text = showStr
            fragment.presenter.selectTime(s)
        }
        // Restore the arrow icon once the picker closes
        picker.setOnDismissListener {
            // If the drawable cannot be loaded, the text view keeps whatever drawable it had.
            ContextCompat.getDrawable(picker.context, R.drawable.tutor_icon_shouqi)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
                fragment.requireView().findViewById<TextView>(R.id.timePickTv).setCompoundDrawables(null, null, drawable, null)
            }
        }
        return picker
    }
}
