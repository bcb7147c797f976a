/*
 * Dialog click listener that records one analytics event, then dismisses the dialog; a null dialog
 * only skips dismissal.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.content.DialogInterface
import com.allalix.fudao.log.EventCollector

internal object AppointmentClass4PadFragmentShowCommitResultClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        EventCollector.recordEvent("kf_ykxq_yksb_Qd")
        dialog?.dismiss()
    }

}
