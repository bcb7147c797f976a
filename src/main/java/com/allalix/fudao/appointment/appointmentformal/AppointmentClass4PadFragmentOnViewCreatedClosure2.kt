/*
 * Click handler for the call button: it records an analytics event, then either shows a toast when
 * the fragment has no followInfo or builds a non-cancelable dialog that offers to phone the
 * adviser. The dialog's OK action records a second event and calls fragment.callPhone.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.text.TextUtils
import android.view.View
import com.allalix.fudao.log.EventCollector
import com.allalix.ui2.CustomWithBtnDialog

internal class AppointmentClass4PadFragmentOnViewCreatedClosure2(private val fragment: AppointmentClass4PadFragment) : (View) -> Unit {
    override fun invoke(call_btn: View) {
        EventCollector.recordEvent("kf_ykxq_Lxxxgw")
        // Without followInfo no dialog is shown, and the toast is the only feedback.
        if (fragment.followInfo == null) {
            fragment.toast("暂无跟进人信息")
            return
        }
        fragment.CustomWithBtnDialog {
            setCancelable(false)
            setDialogTitle("约课提醒")
            // TextUtils.isEmpty is true for null or "", so a missing phone falls back to the fixed
            // number, and that number is both shown and dialed.
            val phoneNum = if (TextUtils.isEmpty(fragment.followInfo!!.phone)) "4000-000-000" else fragment.followInfo!!.phone
            setContent("如果有约课疑问，请联系您的学习顾问：" + phoneNum)
            setOkButton("拨打") {
                EventCollector.recordEvent("kf_ykxq_lxxxgw_Qd")
                fragment.callPhone(phoneNum)
            }
            setCancelButton("取消") {
            }


        }.show()
    }

}
