/*
 * Does nothing when the call dialog's cancel button is pressed.
 */
package com.allalix.fudao.lessonreport

import android.app.Dialog

object CallDialogCancel: (Dialog) -> Unit{
    override fun invoke(dialog: Dialog) {

    }
}
