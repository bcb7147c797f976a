/*
 * Runnable that, when run, closes the dialog through dismissIfShowing.
 */
package com.allalix.fudao.appointment.appointmentformal

internal class AppointmentClass4PadFragmentAutoDismissClosure(private val dialog: NoTitleDialogWithAutoDismiss) : Runnable {
    override fun run() {
        dialog.dismissIfShowing()
    }
}
