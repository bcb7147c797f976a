/*
 * Comparator ordering AppointmentClassInfo items by begin via compareValues, where null sorts
 * first; any other element type throws ClassCastException.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo

class AppointmentClass4PadFragmentShowCommitResultInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AppointmentClassInfo).begin, (o2 as AppointmentClassInfo).begin)
    }

}
