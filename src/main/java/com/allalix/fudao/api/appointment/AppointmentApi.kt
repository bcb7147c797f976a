/*
 * Declares an ARouter-provided appointment service that builds the appointment dialog, shows
 * appointments on an activity and runs a Boolean check against a fragment.
 */
package com.allalix.fudao.api.appointment

import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.allalix.base.YxBaseActivity
import com.allalix.hfs.fudao.mvp.BaseDialogFragment

interface AppointmentApi : IProvider {
    fun newAppointmentDialog(): BaseDialogFragment
    fun showAppointment(activity: YxBaseActivity)
    fun checkAppointment(fragment: Fragment): Boolean
}
