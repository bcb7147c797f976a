/*
 * No-argument callback that records one fixed analytics event through EventCollector each time.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.allalix.fudao.log.EventCollector

internal object AppointmentClass4PadFragmentOnViewCreatedClosure6x2 : () -> Unit {
    override fun invoke() {
        EventCollector.recordEvent("kf_ykxq_Zcfy")
    }
}
