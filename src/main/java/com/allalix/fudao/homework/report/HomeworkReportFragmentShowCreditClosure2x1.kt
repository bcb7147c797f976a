package com.allalix.fudao.homework.report

import com.allalix.ui2.DialogViewA02

/**
 * Fills the credit rule dialog: title, rule text and a confirm button that does nothing else.
 */
internal object HomeworkReportFragmentShowCreditClosure2x1 : (DialogViewA02) -> Unit {
    override fun invoke(dialog: DialogViewA02) {
        dialog.apply {
            setDialogTitle("规则说明")
            // The rule text is shown as given; nothing here enforces the 5-credit award or the
            // 50-per-day cap.
            setContent("用户使用线上作业功能，在截止时间之前完成一次线上作业，则奖励5学分，每天最多获取50学分，多余部分不奖励。\n在截止时间之前完成一次作业且作业满分，则再奖励5学分，每天最多获取50学分，多余部分不奖励。")
            // The empty handler leaves closing to the dialog's own button behaviour.
            setOkButton("知道了") {}
        }
    }
}
