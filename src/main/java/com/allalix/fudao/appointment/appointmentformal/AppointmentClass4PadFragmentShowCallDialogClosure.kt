/*
 * Fills a DialogView1a with the adviser-contact title, content and buttons, where OK records an
 * event and dials through the fragment.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.text.TextUtils
import com.allalix.fudao.log.EventCollector
import com.allalix.yxdnaui.DialogView1a

internal class AppointmentClass4PadFragmentShowCallDialogClosure(private val fragment: AppointmentClass4PadFragment) : (DialogView1a) -> Unit {
    override fun invoke(dialog: DialogView1a) {
        dialog.setDialogTitle("联系学习顾问")
        // No null check guards followInfo here, so it must be set before this runs or the !!
        // throws.
        val phoneNum = if (TextUtils.isEmpty(fragment.followInfo!!.phone)) "4000-000-000" else fragment.followInfo!!.phone
        dialog.setContent("如有约课疑问，请联系您的学习顾问$phoneNum")
        dialog.setOkButton("呼叫") {
            EventCollector.recordEvent("kf_ykxq_lxxxgw_Qd")
            fragment.callPhone(phoneNum)
        }
        dialog.setCancelButton("取消") {
        }


    }
}
