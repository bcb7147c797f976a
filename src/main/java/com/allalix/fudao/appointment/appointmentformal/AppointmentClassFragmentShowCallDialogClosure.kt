/*
 * Fills in a DialogView1a it is handed with a title, content text, a call button and a cancel
 * button; it does not show the dialog itself.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.text.TextUtils
import com.allalix.fudao.log.EventCollector
import com.allalix.yxdnaui.DialogView1a

internal class AppointmentClassFragmentShowCallDialogClosure(private val fragment: AppointmentClassFragment): (DialogView1a) -> Unit {
    /**
     * Precondition: fragment.followInfo must be non-null when this runs, because the non-null
     * assertions below throw a NullPointerException otherwise.
     */
    override fun invoke(it: DialogView1a) {
        it.setDialogTitle("联系学习顾问")
        // fall back to the service hotline when the follower has no phone
        val phone = if (TextUtils.isEmpty(fragment.followInfo!!.phone)) "4000-000-000"
        else fragment.followInfo!!.phone

        it.setContent("如有约课疑问，请联系您的学习顾问$phone")
        // The OK action records an event and then dials the same number that appears in the
        // content text.
        it.setOkButton("呼叫") {
            EventCollector.recordEvent("kf_ykxq_lxxxgw_Qd")
            fragment.callPhone(phone)
        }
        it.setCancelButton("取消") {}
    }
}
