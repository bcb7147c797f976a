/*
 * Implements AppointmentApi and registers it with ARouter under a route path so it can be looked
 * up by that path. checkAppointment recognises the OrderPhoneFragment type, showAppointment starts
 * a new OrderService bound to the given activity, and newAppointmentDialog returns a fresh
 * HomePresentDialog on each call.
 */
package com

import android.content.Context
import android.support.v4.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.api.appointment.AppointmentApi
import com.allalix.fudao.appointment.OrderPhoneFragment
import com.allalix.fudao.appointment.OrderService
import com.allalix.fudao.appointment.widget.HomePresentDialog
import com.allalix.hfs.fudao.mvp.BaseDialogFragment

@Route(path = "/fd_appointment/default")
class AppointmentImpl : AppointmentApi {
    override fun checkAppointment(fragment: Fragment): Boolean = fragment is OrderPhoneFragment

    override fun showAppointment(activity: YxBaseActivity) {
        OrderService(activity).start()
    }

    override fun newAppointmentDialog(): BaseDialogFragment {
        return HomePresentDialog()
    }

    override fun init(context: Context?) {
    }
}
