/*
 * Runs once to decide whether the appointment guide is shown: it either defers the next guide step
 * onto the time list or tells the presenter the guide is already done.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.instance
import android.support.v7.widget.RecyclerView
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.yxsp.YxSP

internal class AppointmentClass4PadFragmentShowGuideClosure(val fragment: AppointmentClass4PadFragment) : Runnable {
    override fun run() {
        // A missing flag reads as false, so the guide shows until the flag is stored as true.
        val showGuide: Boolean = !kodein().instance<YxSP>().getBoolean("SP_KEY_ORDER_GUIDE_APPOINTMENT_CLASS", false)
        if (showGuide) {
            fragment.view!!.findViewById<RecyclerView>(R.id.timeRv).post(AppointmentClass4PadFragmentShowGuideClosure1x1(fragment))
        } else {
            fragment.presenter.onGuideChecked()
        }
    }

}
