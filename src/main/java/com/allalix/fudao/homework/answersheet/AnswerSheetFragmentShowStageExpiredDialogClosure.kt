/*
 * Fills a supplied dialog view with a title, a message and one OK button, whose handler receives
 * this closure and through it the fragment and homework id.
 */
package com.allalix.fudao.homework.answersheet

import com.allalix.yxdnaui.DialogView1b

/**
 * Sets up the non-cancelable dialog shown when the homework stage has expired.
 */
internal class AnswerSheetFragmentShowStageExpiredDialogClosure(val fragment: AnswerSheetFragment, val homeworkId: String) : Function1<DialogView1b, Unit> {
    override fun invoke(dialogView: DialogView1b) {
        val dialog = dialogView.dialog
        // Turning off back-key and outside-tap cancelling leaves the OK button as the dialog's
        // only offered action.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialogView.setDialogTitle("提示")
        dialogView.setContent("已超过最迟完成时间无法提交，点击【我知道了】进入测评报告页面可以查看题目解析")
        dialogView.setOkButton("我知道了", onClick = AnswerSheetFragmentShowStageExpiredDialogClosure1x2(this))
    }

}
