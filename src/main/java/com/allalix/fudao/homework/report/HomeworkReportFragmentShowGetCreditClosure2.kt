/*
 * A Runnable that dismisses the AlertDialog it holds, usable wherever a Runnable is accepted.
 */
package com.allalix.fudao.homework.report

import android.support.v7.app.AlertDialog
import com.allalix.ui2.dismissDialog

internal class HomeworkReportFragmentShowGetCreditClosure2(private val dialog: AlertDialog) : Runnable {
    override fun run() {
        dialog.dismissDialog()
    }
}
