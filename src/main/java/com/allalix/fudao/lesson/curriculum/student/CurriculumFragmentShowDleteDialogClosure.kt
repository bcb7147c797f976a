/*
 * Fills a DialogViewA01 with the leave confirmation text and its buttons. Confirming records an
 * event and asks the fragment's presenter to cancel the lesson for the given teacherId and key.
 * Cancelling only records an event.
 */
package com.allalix.fudao.lesson.curriculum.student

import com.allalix.fudao.log.EventCollector
import com.allalix.ui2.DialogViewA01

class CurriculumFragmentShowDleteDialogClosure(private val fragment: CurriculumFragment, private val teacherId: String, private val key: String) : (DialogViewA01) -> Unit {
    override fun invoke(dialogView: DialogViewA01) {
        dialogView.apply {
            setDialogTitle("请假提示")
            setContent("确认要请假取消该课程吗?")
            setOkButton {
                EventCollector.recordEvent("kf_wdkb_qxkcqr_Qd")
                fragment.presenter.cancelLesson(teacherId, key)
            }
            setCancelButton {
                EventCollector.recordEvent("kf_wdkb_qxkcqr_Qx")
            }
        }
    }
}
