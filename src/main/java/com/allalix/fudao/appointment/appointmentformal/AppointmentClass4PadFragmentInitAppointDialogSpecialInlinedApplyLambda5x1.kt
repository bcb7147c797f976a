/*
 * View click handler that closes the CustomDialogView's inner dialog, checking isShowing first so
 * a closed dialog is left alone.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.view.View
import com.allalix.yxdnaui.CustomDialogView

internal class AppointmentClass4PadFragmentInitAppointDialogSpecialInlinedApplyLambda5x1(private val customDialog: CustomDialogView) : (View) -> Unit {
    override fun invoke(it: View) {
        if (customDialog.dialog.isShowing) {
            customDialog.dialog.dismiss()
        }
    }
}
