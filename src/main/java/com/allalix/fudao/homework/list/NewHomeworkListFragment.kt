/*
 * Shows homework in a two-page ViewPager, with unfinished work on page 0 and finished work on page
 * 1, kept in step with a two-sided switch in the title bar. Tapping the switch scrolls the pager,
 * and changing the page moves the switch, so both stay in agreement. The host must set onItemClick
 * before the view is created, because the callback is passed to every page fragment. A red point
 * in the layout is shown or hidden by HomeworkListRedPointEvent values arriving on RxBus, and that
 * subscription is bound to this fragment's lifecycle.
 */
package com.allalix.fudao.homework.list

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.allalix.fudao.homework.R
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkStatus
import com.allalix.hfs.fudao.datasource.repositories.impl.HomeworkRepository
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.hfs.fudao.widget.AfdSwitchButton
import com.allalix.hfs.fudao.widget.AfdTitleBar
import io.reactivex.functions.Consumer

class NewHomeworkListFragment : BaseFragment() {

    private lateinit var homeworkPagerAdapter: HomeworkPagerAdapter
    /**
     * The switch's true side stands for page 0 and its false side for page 1.
     */
    lateinit var titleSwitchButton: AfdSwitchButton

    /**
     * Reading this before it is set throws, so it must be assigned before any page fragment is
     * created or restored.
     */
    lateinit var onItemClick: (HomeworkItem) -> Unit


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_homework_list_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val afdTitleBar = requireView().findViewById<AfdTitleBar>(R.id.afdTitleBar)
        // The switch is looked up inside the title bar's middle slot, not in the whole layout.
        val frameLayout = afdTitleBar.findViewById<FrameLayout>(afdTitleBar.getLayoutId(AfdTitleBar.TitleLayoutPosition.Middle))
        titleSwitchButton = frameLayout.findViewById<AfdSwitchButton>(R.id.homeworkAsb)
        if(!requireContext().isPortrait()){
            requireView().findViewById<AfdTitleBar>(R.id.afdTitleBar).showLeftButton()
            requireView().findViewById<AfdTitleBar>(R.id.afdTitleBar).setLeftClickListener {
                // 左侧按钮点击不做处理
            }
        }
        // Pages restored from saved state skip getItem, so hand them the click callback here.
        childFragmentManager.fragments.forEach {
            when (it) {
                is UnfinishedHomeworkListFragment -> it.onItemClick = onItemClick
                is HomeworkListFragment -> it.onItemClick = onItemClick
            }
        }
        homeworkPagerAdapter = HomeworkPagerAdapter()
        // A true value scrolls to the unfinished page (0), and a false value scrolls to the
        // finished page (1), with animation.
        titleSwitchButton.buttonClickListener = {
            requireView().findViewById<ViewPager>(R.id.homeworkVp).setCurrentItem(if (it) 0 else 1, true)
        }

        requireView().findViewById<ViewPager>(R.id.homeworkVp).apply {
            adapter = homeworkPagerAdapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {

                    // This runs for swipes as well as switch taps, so the switch always shows the
                    // visible page.
                    titleSwitchButton.selectSide(position == 0)
                }
            })
        }
        // Events are observed on uiScheduler() because the handler changes views.
        RxBus.add(HomeworkRepository.HomeworkListRedPointEvent::class.java)
                .observeOn(uiScheduler())
                .subscribe(Consumer {
                    updateRedPoint(it.isShow)
                }).bindLifecycle(this)

    }

    /**
     * GONE hides the dot and also removes the space it takes in the layout.
     */
    private fun updateRedPoint(show: Boolean) {
        if (show) {
            requireView().findViewById<ImageView>(R.id.redpointTv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.redpointTv).visibility = View.GONE
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class HomeworkPagerAdapter : FragmentPagerAdapter(childFragmentManager) {
        /**
         * The count is fixed at two, and getItem throws for any other position.
         */
        override fun getCount(): Int = 2

        /**
         * Both pages get the host's click callback, and each page gets its own HomeworkStatus.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> UnfinishedHomeworkListFragment().apply {
                    onItemClick = this@NewHomeworkListFragment.onItemClick
                    homeworkStatus = HomeworkStatus.UNFINISHED
                }
                1 -> HomeworkListFragment().apply {

                    onItemClick = this@NewHomeworkListFragment.onItemClick
                    homeworkStatus = HomeworkStatus.FINISHED
                }
                else -> throw IndexOutOfBoundsException()
            }
        }
    }


}
