/*
 * Configures a DialogViewA02 telling the user that the lesson starts too soon to take leave. Its
 * only button records an analytics event when pressed.
 */
package com.allalix.fudao.lesson.curriculum.student

import com.allalix.fudao.log.EventCollector
import com.allalix.ui2.DialogViewA02

object CurriculumFragmentShowTipDialogClosure : (DialogViewA02) -> Unit {
    override fun invoke(dialogView: DialogViewA02) {
        dialogView.apply {
            setDialogTitle("请假提示")
            setContent("距离课程上课时间已经很近了，无法请假")
            setOkButton { EventCollector.recordEvent("kf_wdkb_lxgwqxkc_Qd") }
        }
    }
}
