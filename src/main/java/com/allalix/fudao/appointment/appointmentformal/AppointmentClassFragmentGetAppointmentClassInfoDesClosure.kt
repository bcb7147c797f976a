/*
 * Singleton comparator that orders AppointmentClassInfo items by begin in ascending order; equal
 * begin values compare as 0, so a stable sort keeps their input order.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo

internal object AppointmentClassFragmentGetAppointmentClassInfoDesClosure : Comparator<AppointmentClassInfo> {
    override fun compare(o: AppointmentClassInfo, o1: AppointmentClassInfo): Int {
        // Example: begins 5 and 9 give -1, which places the item with begin 5 first.
        return when {
            o.begin < o1.begin -> -1
            o.begin == o1.begin -> 0
            else -> 1
        }
    }
}
