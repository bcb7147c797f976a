/*
 * Receives a result carrying basic user info and does nothing with it, whether the result holds
 * data or not.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UserBasicInfoData

internal object AppointmentClassPresenterGetAppointmentRuleStatusClosure2 : (HfsResult<UserBasicInfoData>) -> Unit {

    override fun invoke(p1: HfsResult<UserBasicInfoData>) {
    }
}
