/*
 * Fills an info dialog explaining that only questions from online lesson materials count toward
 * knowledge-point statistics. It has a single acknowledge button.
 */
package com.allalix.fudao.lessonreport

import com.allalix.ui2.DialogViewA02

object NewLessonReportActivitySetRoundAboutClickClosure2x1 : (DialogViewA02) -> Unit {
    override fun invoke(dialog: DialogViewA02) {
        dialog.setDialogTitle("考点掌握情况")
        dialog.setContent("老师使用【在线备课】功能进行线上备课,上课时使用【在线讲义】中的题目,这些题目的知识点信息才能被统计到。")
        dialog.setOkButton("知道了")
    }
}
