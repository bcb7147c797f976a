/*
 * A click listener that dismisses the AlertDialog it was built with; the clicked view itself is
 * ignored.
 */
package com.allalix.fudao.homework.report

import android.support.v7.app.AlertDialog
import android.view.View
import com.allalix.ui2.dismissDialog

internal class HomeworkReportFragmentShowGetCreditClosure(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissDialog()
    }
}
