/*
 * Click handler for a CustomDialogView that closes its dialog only if it is still showing, so a
 * repeated click does nothing.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.view.View
import com.allalix.yxdnaui.CustomDialogView

internal class AppointmentClassFragmentInitAppointDialogSpecialInlinedApplyLambda5x1(private val customDialog: CustomDialogView): (View) -> Unit {
    override fun invoke(view: View) {
        if (customDialog.dialog.isShowing) {
            customDialog.dialog.dismiss()
        }
    }

}
