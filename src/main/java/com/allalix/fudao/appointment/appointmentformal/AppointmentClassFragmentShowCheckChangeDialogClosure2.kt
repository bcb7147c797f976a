/*
 * Singleton dialog click listener that ignores both the dialog and the button index, so it does
 * nothing on click.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.content.DialogInterface

internal object AppointmentClassFragmentShowCheckChangeDialogClosure2 : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {

    }
}
