/*
 * Shows two kinds of message for the appointment flow. One is a centered long toast built from a
 * custom layout. The other is a reminder dialog that offers to phone the contact number in
 * FollowInfo and records an event for each button, with the event name chosen by isFromService.
 */
package com.allalix.fudao.appointment.orderhelper.orderdialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.allalix.fudao.appointment.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.permission.Granter
import com.allalix.ui2.afdDialogA01

object OrderDialogHelper {

    fun showResultToast(context: Activity) {
        // Inflates with the application context and no parent, so the layout's root parameters are
        // not applied. The Activity only supplies that context.
        val contentView = LayoutInflater.from(context.applicationContext).inflate(R.layout.view_order_result_dialog, null)
        Toast(context.applicationContext).apply {
            view = contentView
            duration = Toast.LENGTH_LONG
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * The same phone value is shown in the message and dialed by the OK button. isFromService
     * changes only which event names are recorded.
     */
    fun showOrderTip(context: Activity, followInfo: FollowInfo, isFromService: Boolean = false) {
        val phone = followInfo.phone
        context.afdDialogA01 {
            dialogTitle = "约课提醒"
            content = "您尚未绑定老师，请联系学习顾问绑定老师\n联系电话：$phone"
            setOkButton("联系学习顾问", true) {
                if (isFromService) {
                    EventCollector.recordEvent("kf_ydy_lxbdls_Qd")
                } else {
                    EventCollector.recordEvent("kf_yk_lxbdls_Qd")
                }
                callPhone(phone, context)
            }
            setCancelButton {
                if (isFromService) {
                    EventCollector.recordEvent("kf_ydy_lxbdls_Qx")
                } else {
                    EventCollector.recordEvent("kf_yk_lxbdls_Qx")
                }
            }
        }.show()
    }

    @SuppressLint("MissingPermission")
    private fun callPhone(phone: String, activity: Activity) {
        EventCollector.recordEvent("kf_ydy_lxpk_Bhj")
        Granter.with(activity)
                .permissions(Manifest.permission.CALL_PHONE)
                .request {
                    val data = Uri.parse("tel:${phone}")
                    activity.startActivity(Intent(Intent.ACTION_CALL, data))
                }
    }
}
