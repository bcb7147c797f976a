/*
 * Builds the subject picker for the history lesson fragment, attached to the activity's content
 * view. Picking a subject writes the shown label into the subject text view and passes the chosen
 * value to the presenter. Dismissing the picker puts the collapse arrow back as that text view's
 * right-hand drawable.
 */
package com.allalix.fudao.historylesson

import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView
import com.allalix.fudao.bussiness.pickers.SubjectPicker
import com.allalix.fudao.lesson.R

internal class HistoryLessonFragmentSubjectPickerClosure2(private val fragment: HistoryLessonFragment) : () -> SubjectPicker {
    override fun invoke(): SubjectPicker {
        val contentView = fragment.requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val picker = SubjectPicker(fragment.requireContext(), contentView) { showStr, s ->
            val subjectPickTv = fragment.requireView().findViewById<TextView>(R.id.subjectPickTv)
            subjectPickTv.text = showStr
            fragment.presenter.selectSubject(s)
        }
        // Restore the arrow icon once the picker closes
        picker.setOnDismissListener {
            // Bounds are set by hand because setCompoundDrawables uses the drawable's bounds as
            // given and would draw nothing with empty ones.
            ContextCompat.getDrawable(picker.context, R.drawable.tutor_icon_shouqi)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
                fragment.requireView().findViewById<TextView>(R.id.subjectPickTv).setCompoundDrawables(null, null, drawable, null)
            }
        }
        return picker
    }
}
