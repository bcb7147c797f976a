/*
 * Tracks the pager's scroll state in the fragment and reloads plan data for whichever page becomes
 * selected.
 */
package com.allalix.fudao.lessonplan.growth

import android.support.v4.view.ViewPager

//页面切换事件
class GrowthFragmentInitHeaderInlinedApplyLambda1(
        private val pager: ViewPager,
        private val fragment: GrowthFragment
) : ViewPager.OnPageChangeListener {

    /**
     * isAimScroll is true while dragging or settling, and false only once the pager is idle.
     */
    override fun onPageScrollStateChanged(state: Int) {
        //滑动中置为 true，静止时置为 false
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            fragment.isAimScroll = true
        } else {
            fragment.isAimScroll = false
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * The reload runs 300 ms later on the pager's message queue, and each selection posts its own
     * runnable with that page's index.
     */
    override fun onPageSelected(position: Int) {
        pager.postDelayed(object : Runnable {
            override fun run() {
                fragment.refreshPlanData(position)
            }
        }, 300)
    }
}
