/*
 * Click listener that closes the credit dialog through safeDismiss, whichever view was clicked.
 */
package com.allalix.fudao.lessonreport

import android.support.v7.app.AlertDialog
import android.view.View
import com.allalix.ui2.safeDismiss

class NewLessonReportActivityShowGetCreditClosure (private val dialog: AlertDialog) : View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.safeDismiss()
    }
}
