/*
 * Sets up the same call dialog that cannot be cancelled, but with other handlers.
 */
package com.allalix.fudao.lesson.fudaoTab.teacher

import com.allalix.ui2.DialogViewA01

internal class TeacherLessonsFragmentOnLessonClickClosure2(val fragment: TeacherLessonsFragment, val phoneNumber: String): (DialogViewA01) -> Unit {
    override fun invoke(dialog: DialogViewA01) {
        with(dialog) {
            setCancelable(false)
            setDialogTitle("提示")
            setContent("是否拨打$phoneNumber")
            // OnLessonClickAltCallAction gets this closure to reach fragment and phoneNumber;
            // OnLessonClickAltCancelAction is a singleton that only logs.
            setOkButton("拨打", onClick = OnLessonClickAltCallAction(this@TeacherLessonsFragmentOnLessonClickClosure2))
            setCancelButton("取消", onClick = OnLessonClickAltCancelAction)
        }
    }

}
