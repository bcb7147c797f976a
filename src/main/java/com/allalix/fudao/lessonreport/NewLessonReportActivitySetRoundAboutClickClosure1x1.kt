/*
 * Fills an info dialog explaining that teachers score each board question out of five. It has a
 * single acknowledge button with no click handler.
 */
package com.allalix.fudao.lessonreport

import com.allalix.ui2.DialogViewA02

object NewLessonReportActivitySetRoundAboutClickClosure1x1 : (DialogViewA02) -> Unit {
    override fun invoke(dialog: DialogViewA02) {
        dialog.setDialogTitle("题目掌握分析")
        dialog.setContent("上课过程中老师对发送到画板的题目学生表现情况进行打分，每道题目满分5分，老师打分后可以查看自己的掌握情况。")
        dialog.setOkButton("知道了")
    }
}
