/*
 * Runnable that calls dismissIfShowing on the held dialog, so dismissing can be handed anywhere a
 * Runnable is accepted.
 */
package com.allalix.fudao.appointment.appointmentformal

internal class AppointmentClassFragmentAutoDismissClosure(private val dialog: NoTitleDialogWithAutoDismiss): Runnable {

    override fun run() {
        dialog.dismissIfShowing()
    }
}
