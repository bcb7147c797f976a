/*
 * Feeds a ViewPager with a fixed number of AppointmentCurriculum4PadFragment pages. Each page
 * learns its index and gets the same click callback for both its slot grid and its chosen-class
 * list. The adapter also remembers the page last made primary, so callers can reach the page on
 * screen.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo

class AppointmentCurriculum4PadAdapter(fm: FragmentManager,
                                       val onItemClicked: (classInfo: AppointmentClassInfo, updateOnly: Boolean, update: Boolean) -> Unit) : FragmentPagerAdapter(fm) {
    private var currentFragment: Fragment? = null

    override fun getItem(position: Int): Fragment {
        val fragment = AppointmentCurriculum4PadFragment()
        fragment.onItemClick = onItemClicked
        fragment.onSelectedClassItemClick = onItemClicked
        fragment.position = position
        return fragment
    }

    /**
     * FragmentPagerAdapter reuses a fragment it already holds for this position and skips getItem.
     * A page restored by the FragmentManager would otherwise keep its no-op defaults, so the
     * callbacks and position are set again here.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as AppointmentCurriculum4PadFragment
        fragment.onItemClick = onItemClicked
        fragment.onSelectedClassItemClick = onItemClicked
        fragment.position = position
        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        currentFragment = `object` as Fragment
        super.setPrimaryItem(container, position, `object`)
    }

    /**
     * Throws until setPrimaryItem has run at least once, because the field starts out null.
     */
    fun getCurrentFragment(): Fragment {
        return currentFragment!!
    }

    private fun makeFragmentTag(index: Int): String {
        return "fragmentTag{$index}"
    }


    override fun getCount(): Int {
        // Always 91 pages, whatever data is shown.
        return 91
    }
}
