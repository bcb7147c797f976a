/*
 * Callback for a chosen calendar day together with its position.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.allalix.hfs.fudao.widget.calendar.YearMonthDay

interface OnClickDayListener {

    fun onDaySelected(day: YearMonthDay, position: Int)

}
