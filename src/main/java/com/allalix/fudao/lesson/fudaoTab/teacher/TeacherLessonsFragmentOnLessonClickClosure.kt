/*
 * Sets up a dialog that cannot be cancelled and asks whether to dial phoneNumber.
 */
package com.allalix.fudao.lesson.fudaoTab.teacher

import com.allalix.ui2.DialogViewA01

internal class TeacherLessonsFragmentOnLessonClickClosure(val fragment: TeacherLessonsFragment, val phoneNumber: String): (DialogViewA01) -> Unit {
    override fun invoke(dialog: DialogViewA01) {
        with(dialog) {
            setCancelable(false)
            setDialogTitle("提示")
            setContent("是否拨打$phoneNumber")
            // The ok handler gets this closure itself, so it can read fragment and phoneNumber;
            // cancel uses a shared handler that holds no state.
            setOkButton("拨打", onClick = TeacherLessonsFragmentOnLessonClickClosure1x1(this@TeacherLessonsFragmentOnLessonClickClosure))
            setCancelButton("取消", onClick = TeacherLessonsFragmentOnLessonClickClosure1x2)
        }
    }
}
