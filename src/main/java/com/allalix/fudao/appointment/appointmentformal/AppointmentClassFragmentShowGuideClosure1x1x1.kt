/*
 * Callback that reads the fragment's presenter at call time and forwards the call to its
 * onGuideChecked.
 */
package com.allalix.fudao.appointment.appointmentformal

internal class AppointmentClassFragmentShowGuideClosure1x1x1(private val fragment: AppointmentClassFragment): () -> Unit {
    override fun invoke() {
        fragment.presenter.onGuideChecked()
    }
}
