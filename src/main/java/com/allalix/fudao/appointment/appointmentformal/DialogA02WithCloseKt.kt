/*
 * Wraps a DialogViewA02WithClose in a NewDialog and gives the view its dialog before init runs, so
 * init can use it.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.app.Activity
import com.allalix.ui2.NewDialog
import com.allalix.ui2.newDialog

fun Activity.createDialog(init: DialogViewA02WithClose.() -> Unit): NewDialog {
    val dialogView = DialogViewA02WithClose(this)
    val a02 = newDialog(this, dialogView)
    dialogView.dialog = a02.dialog
    dialogView.init()
    return a02
}
