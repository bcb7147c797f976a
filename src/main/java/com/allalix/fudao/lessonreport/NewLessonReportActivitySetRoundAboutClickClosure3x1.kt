/*
 * Fills an info dialog describing the in-class praise and thanks features. It has a single
 * acknowledge button and no click handler.
 */
package com.allalix.fudao.lessonreport

import com.allalix.ui2.DialogViewA02

object NewLessonReportActivitySetRoundAboutClickClosure3x1 : (DialogViewA02) -> Unit {
    override fun invoke(dialog: DialogViewA02) {
        dialog.setDialogTitle("上课互动")
        dialog.setContent("在上课过程中老师使用【表扬】功能对你的上课表现进行表扬、你可以使用【感谢】功能对老师这堂课的讲解表达感谢。")
        dialog.setOkButton("知道了")
    }
}
