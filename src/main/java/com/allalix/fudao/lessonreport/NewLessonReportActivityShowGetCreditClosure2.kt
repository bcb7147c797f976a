/*
 * Runnable that closes the credit dialog through safeDismiss, for code that takes a Runnable.
 */
package com.allalix.fudao.lessonreport

import android.support.v7.app.AlertDialog
import com.allalix.ui2.safeDismiss

class NewLessonReportActivityShowGetCreditClosure2(
        private val dialog: AlertDialog):Runnable {
    override fun run() {
        dialog.safeDismiss()
    }
}
