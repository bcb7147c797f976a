/*
 * Dialog click listener that records an event, starts ARouter navigation to the fixed route path,
 * and then dismisses the dialog. Navigation is requested before the dismiss call.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.content.DialogInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.log.EventCollector

internal object AppointmentClassFragmentShowCommitResultClosure3 : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        EventCollector.recordEvent("kf_ykxq_cztx_Ljcz")
        ARouter.getInstance().build("/fd_lesson/recommendPackageListActivity").navigation()
        di.dismiss()
    }
}
