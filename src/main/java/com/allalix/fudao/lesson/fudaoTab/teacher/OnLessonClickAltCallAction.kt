/*
 * Handles the call button of the dialog that TeacherLessonsFragmentOnLessonClickClosure2 builds:
 * it records an event, then has the owner's fragment dial the owner's number.
 */
package com.allalix.fudao.lesson.fudaoTab.teacher

import android.app.Dialog
import com.allalix.fudao.log.EventCollector

internal class OnLessonClickAltCallAction(val owner: TeacherLessonsFragmentOnLessonClickClosure2): (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        EventCollector.recordEvent("kf_ydy_Bbd")
        owner.fragment.callPhone(owner.phoneNumber)
    }
}
