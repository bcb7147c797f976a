/*
 * Fills the credit rules info dialog with its text and a single acknowledge button.
 */
package com.allalix.fudao.lessonreport

import com.allalix.ui2.DialogViewA02

object NewLessonReportActivitySetRoundAboutClickClosure4x1 : (DialogViewA02) -> Unit {
    override fun invoke(dialog: DialogViewA02) {
        dialog.setDialogTitle("规则说明")
        // The four rules each pair a per-award amount with a daily cap. For example, lessons give
        // 20 each up to 200 a day, so an eleventh lesson earns nothing.
        dialog.setContent("1.一对一辅导上课：用户每上完一节辅导课程，则奖励20学分，每天最多奖励200学分，多余部分不奖励。\n" +
                "2.老师表扬：在辅导上课中，老师每给学生发送一次表扬的表情，则奖励学生2学分，每天最多奖励10学分，多余部分不奖励。\n" +
                "3.感谢老师：学生每给老师发送一次感谢的表情，则奖励2学分，每天最多奖励10学分，多余部分不奖励。\n" +
                "4.课后评价课程：课程结束后学生每评论一次老师，则奖励2学分，每天最多奖励10学分，多余部分不奖励。\n" +
                " \n" +
                "以上这些奖励仅限于测评课和正式课。")
        dialog.setOkButton("知道了")
    }
}
