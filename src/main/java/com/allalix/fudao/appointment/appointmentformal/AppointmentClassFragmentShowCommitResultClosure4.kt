/*
 * Dialog click listener that records one tracking event and then dismisses the dialog, ignoring
 * the button index.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.content.DialogInterface
import com.allalix.fudao.log.EventCollector

internal object AppointmentClassFragmentShowCommitResultClosure4 : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        EventCollector.recordEvent("kf_ykxq_cztx_Shzc")
        di.dismiss()
    }
}
