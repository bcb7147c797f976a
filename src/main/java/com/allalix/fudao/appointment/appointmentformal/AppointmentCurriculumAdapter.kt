/*
 * Supplies a fixed number of pages to a view pager, each an AppointmentCurriculumFragment that
 * holds the shared click callback and its own page index. A page is built by getItem the first
 * time, or handed back by the fragment manager through instantiateItem, and both paths set the
 * same two fields. setPrimaryItem records the page on screen so that callers can reach it through
 * getPrimaryFragment.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo

/**
 * 约课 课程页适配器
 */
class AppointmentCurriculumAdapter(
        fragmentManager: FragmentManager,
        val onItemClicked: (AppointmentClassInfo, Boolean, Boolean) -> Unit
)
    : FragmentPagerAdapter(fragmentManager) {

    private var primaryFragment: Fragment? = null
    private fun makeFragmentTag(position: Int) = "fragmentTag{$position}"
    /**
     * Only new pages come through here, and each page is a fresh fragment whose position is set to
     * its pager index.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = AppointmentCurriculumFragment()
        fragment.onItemClick = onItemClicked
        fragment.position = position
        return fragment
    }

    /**
     * A page the fragment manager restores after recreation is not made by getItem, so it gets the
     * callback and its index here.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as AppointmentCurriculumFragment
        fragment.onItemClick = onItemClicked
        fragment.position = position
        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        primaryFragment = `object` as Fragment
        super.setPrimaryItem(container, position, `object`)
    }

    fun getPrimaryFragment(): Fragment {
        // This throws if it is called before the pager has run setPrimaryItem, because the field
        // starts as null.
        return primaryFragment!!
    }

    override fun getCount(): Int {
        // The page count is a fixed 91.
        return 91
    }
}
