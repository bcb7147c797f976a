/*
 * Builds the fragment's subject picker, anchored to the activity's content view. Choosing a
 * subject writes its label into both subject text views and stores its id in curSubject. It then
 * defers a reload through runUntilContentReady, and the kind of reload depends on the current list
 * type. Dismissing the picker restores the arrow icon on both text views.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.allalix.fudao.bussiness.pickers.SubjectPicker
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.One2OneListType

internal class MyLessons4HfsFragmentSubjectPickerClosure2(private val fragment: MyLessons4HfsFragment) : () -> SubjectPicker {
    override fun invoke(): SubjectPicker {
        val picker = SubjectPicker(
                fragment.requireContext(),
                fragment.requireActivity().window.decorView.findViewById(android.R.id.content)) { showStr, s ->
            //重置科目名称
            fragment.view!!.findViewById<TextView>(R.id.subjectPickTv).text = showStr
            fragment.view!!.findViewById<TextView>(R.id.studySubjectTv).text = showStr
            //重置科目数字
            fragment.curSubject = fragment.getSubjectId(showStr)

            fragment.runUntilContentReady(fun() {
                // listType is read when the deferred action runs, not when the subject is picked.
                // Any type other than the two handled does nothing.
                when (fragment.listType) {
                    One2OneListType.HISTORY_LIST -> {
                        fragment.presenter.setSubjectFilter(s)
                    }
                    One2OneListType.BOUGHT_LIST -> {
                        fragment.teachingPackagePresenter.getTeachingPackageListBought(fragment.curSubject, fragment.curProgress)
                    }
                    else -> {
                    }
                }
            })
        }

        picker.setOnDismissListener {
            val img = ContextCompat.getDrawable(picker.context, R.drawable.tutor_icon_shouqi)
            img?.apply {
                // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to
                // its minimum size first.
                setBounds(0, 0, minimumWidth, minimumHeight)
                fragment.view!!.findViewById<TextView>(R.id.subjectPickTv).setCompoundDrawables(null, null, this, null)
                fragment.view!!.findViewById<TextView>(R.id.studySubjectTv).setCompoundDrawables(null, null, this, null)
            }
        }

        return picker
    }
}
