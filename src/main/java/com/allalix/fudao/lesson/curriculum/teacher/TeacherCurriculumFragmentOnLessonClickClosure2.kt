/*
 * Configures a dialog that asks whether to dial the given phone number and keeps it from being
 * cancelled.
 */
package com.allalix.fudao.lesson.curriculum.teacher

import com.allalix.ui2.DialogViewA01

class TeacherCurriculumFragmentOnLessonClickClosure2(private val fragment: TeacherCurriculumFragment, private val phone: String) : (DialogViewA01) -> Unit {
    override fun invoke(dialog: DialogViewA01) {
        val callTeacher = "拨打"
        dialog.setCancelable(false)
        dialog.setDialogTitle("提示")
        dialog.setContent("是否拨打" + phone)
        // Confirming hands the same number back to the fragment's callPhone.
        dialog.setOkButton(callTeacher) {
            fragment.callPhone(phone)
        }
        // The cancel action is an empty lambda, so choosing it only leaves the dialog without
        // placing a call.
        dialog.setCancelButton("取消") {}
    }
}
