/*
 * Click handler that records an event and then shows a call prompt for the fragment's follower.
 * The prompt is not cancelable, and its OK button records a second event and dials the shown
 * number. When followInfo is null, it shows a toast instead and no dialog is built.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.text.TextUtils
import android.view.View
import com.allalix.fudao.log.EventCollector
import com.allalix.ui2.dialog

internal class AppointmentClassFragmentOnViewCreatedClosure2(private val fragment: AppointmentClassFragment): (View) -> Unit {
    override fun invoke(v: View) {
        EventCollector.recordEvent("kf_ykxq_Lxxxgw")

        // This early return keeps the non-null assertions on followInfo inside the builder from
        // throwing.
        if (fragment.followInfo == null) {
            fragment.toast("暂无跟进人信息")
            return
        }

        fragment.dialog {
            setCancelable(false)
            setDialogTitle("约课提醒")
            // fall back to the service hotline when the follower has no phone
            val phone = if (TextUtils.isEmpty(fragment.followInfo!!.phone)) "4000-000-000"
            else fragment.followInfo!!.phone

            setContent("如果有约课疑问，请联系您的学习顾问：$phone")
            // The same phone value that appears in the content text is passed to callPhone.
            setOkButton("拨打") {
                EventCollector.recordEvent("kf_ykxq_lxxxgw_Qd")
                fragment.callPhone(phone)
            }
            // The empty cancel action only lets the dialog's default handling close it.
            setCancelButton("取消") {}
        }.show()
    }
}
