/*
 * Singleton no-argument callback whose only effect is to record one tracking event.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.allalix.fudao.log.EventCollector

internal object AppointmentClassFragmentOnViewCreatedClosure8x1 : () -> Unit {
    override fun invoke() {
        EventCollector.recordEvent("kf_ykxq_Zcfy")
    }
}
