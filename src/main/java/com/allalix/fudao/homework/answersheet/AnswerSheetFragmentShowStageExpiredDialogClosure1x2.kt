/*
 * When invoked with a Dialog, it ignores the dialog and calls navigateToStageReport on the wrapped
 * closure's fragment with that closure's homeworkId.
 */
package com.allalix.fudao.homework.answersheet

import android.app.Dialog

internal class AnswerSheetFragmentShowStageExpiredDialogClosure1x2(
        internal val closure: AnswerSheetFragmentShowStageExpiredDialogClosure
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        closure.fragment.navigateToStageReport(closure.homeworkId)
    }
}
