/*
 * Singleton comparator that sorts AppointmentClassInfo items by ascending begin. For example,
 * begins 3, 1 and 2 sort to 1, 2, 3.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo

internal object AppointmentClassFragmentShowBottomDialogClosure4 : Comparator<AppointmentClassInfo> {
    override fun compare(o: AppointmentClassInfo, o1: AppointmentClassInfo): Int {
        return when {
            o.begin < o1.begin -> -1
            o.begin == o1.begin -> 0
            else -> 1
        }
    }
}
