/*
 * Shows four child pages from TuitionApi in a ViewPager, with the switch button in the title bar's
 * middle slot kept in step with the pager in both directions. ARouter injection in onViewCreated
 * fills tuitionApi before the adapter is set, and so before any page is built. The fields
 * replaceId and comeFromAppointment, and the routeTuition and routePeriod arguments, are read when
 * a page is created and decide how it is built. The callback page can swap a plan fragment into
 * the replaceId container.
 */
package com.dravotec.bussiness.account

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.tuition.TuitionApi
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.replaceChildFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.fragment.replaceFragmentWithAnimation
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.AfdArraySwitchButton
import com.allalix.hfs.fudao.widget.AfdTitleBar
import kotlinx.android.synthetic.main.fragment_tuition_container.*

class StudentAccountFragment : BaseFragment() {

    // Filled by ARouter.getInstance().inject(this) in onViewCreated, and used only when the
    // adapter builds pages after that point.
    @Autowired
    lateinit var tuitionApi: TuitionApi

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tuition_container, container, false)
    }

    // Passed to every page that takes a container id and to the plan route, so it must be set
    // before pages are built; it stays 0 if never set.
    var replaceId = 0
    var isShowBack = false
    var comeFromAppointment = false

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onActivityCreated(bundle)
        ARouter.getInstance().inject(this)
        // The left button does nothing unless the screen was opened from an appointment; in that
        // case it acts as the system back button.
        afdTitleBar.setLeftClickListener {
            if(comeFromAppointment){
                activity?.onBackPressed()
            }
        }

        var titleBar = afdTitleBar

        // A tap on the switch button scrolls the pager to that index with animation, and
        // onPageSelected sends the new page back through updateSelection, so both views always
        // show the same index.
        var afdArraySwitchButton: AfdArraySwitchButton = titleBar.findViewById(titleBar.getViewIdByPosition(AfdTitleBar.TitleLayoutPosition.Middle))
        afdArraySwitchButton.buttonClickListener = {
            viewPager.setCurrentItem(it, true)
        }
        viewPager.let { pager ->
            pager.adapter = TuitionPagerAdapter()
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    afdArraySwitchButton.updateSelection(position)
                }
            })
            // routeTuition is checked first, so if both flags are true the pager opens on page 1;
            // routePeriod alone gives 0, the same as no flag, and only changes how page 0 is
            // built.
            var firstPage = when {
                (arguments?.getBoolean("routeTuition", false) == true) -> 1
                (arguments?.getBoolean("routePeriod", false) == true) -> 0
                else -> 0
            }
            pager.setCurrentItem(firstPage)
        }
    }

    // Uses childFragmentManager, so the pages are owned by this fragment; getItem is only called
    // for pages the manager does not already hold.
    private inner class TuitionPagerAdapter : FragmentPagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    // With routePeriod set, the period page gets the extra flag true; otherwise
                    // the two-argument overload is used.
                    var showOnlyPeriod = (arguments?.getBoolean("routePeriod", false) == true)
                    if(showOnlyPeriod){
                        tuitionApi.newLessonPeriodFragment(replaceId, comeFromAppointment, showOnlyPeriod)
                    }else{
                        tuitionApi.newLessonPeriodFragment(replaceId, comeFromAppointment)
                    }
                }
                1 -> {
                    tuitionApi.newTuitionFragment(replaceId, comeFromAppointment)
                }
                2 -> {
                    // The callback page opens the plan screen through openDoudouPlan instead of
                    // handling navigation itself.
                    tuitionApi.newCallbackFragment { openDoudouPlan() }
                }
                3 -> tuitionApi.newHomeFragment()
                else -> throw IndexOutOfBoundsException()
            }
        }

        /**
         * Must match the cases 0 to 3 in getItem, because any other index throws.
         */
        override fun getCount(): Int = 4
    }

    private fun openDoudouPlan() {
        // Passes replaceId as containerId, and the cast assumes the route resolves to a Fragment
        // instance.
        val fragment = ARouter.getInstance().build("/fd_tuition/doudouPlanFragment")
                .withInt("containerId", replaceId)
                .navigation() as Fragment

        // The plan fragment is swapped into the container at replaceId rather than into this
        // fragment: the parent's, else the activity's (where the booking's top-up puts this screen).
        parentFragment?.replaceChildFragmentWithAnimation(fragment, replaceId, fragment.javaClass.simpleName)
                ?: requireActivity().replaceFragmentWithAnimation(fragment, replaceId)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
