/*
 * Generic comparator that casts both arguments to AppointmentClassInfo and compares their begin
 * values with compareValues. A different element type throws ClassCastException.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo

class AppointmentClassFragmentShowCommitResultInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AppointmentClassInfo).begin, (o2 as AppointmentClassInfo).begin)
    }
}
