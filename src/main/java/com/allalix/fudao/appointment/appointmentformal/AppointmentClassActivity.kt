/*
 * Hosts the appointment screen in a single fragment container and records an event when the user
 * presses back.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.os.Bundle
import com.allalix.fudao.appointment.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class AppointmentClassActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore, the fragment manager has already recreated the fragment, so a new one
        // is added only when none is found; this avoids stacking duplicate fragments.
        setContentView(R.layout.activity_appointment_class)
        (if (savedInstanceState != null) supportFragmentManager.findFragmentById(R.id.fragmentContainer) as AppointmentClassFragment? else null)
                ?: addFragment(AppointmentClassFragment(), R.id.fragmentContainer)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after the default back handling has run.
        EventCollector.recordEvent("kf_ykxq_Fh")
    }
}
