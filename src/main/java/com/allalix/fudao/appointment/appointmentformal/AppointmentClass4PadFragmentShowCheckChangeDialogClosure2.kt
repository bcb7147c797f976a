/*
 * Dialog click listener whose onClick does nothing for any dialog or button index.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.content.DialogInterface

internal object AppointmentClass4PadFragmentShowCheckChangeDialogClosure2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
