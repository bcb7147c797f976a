/*
 * Shows a student's remaining lesson periods above a two-page ViewPager, with page 0 for buying
 * periods and page 1 for period records. onActivityCreated asks the presenter to load data,
 * attaches the pager adapter and wires the tab controls. The presenter later calls
 * showRemainPeriod, which fills the balance and per-level counts and keeps the package lists.
 * Those lists are then handed to the after-sale screen when its label is tapped. switchTab keeps
 * the pager page and the two tab underlines in step, and onResume reloads once after RefreshConfig
 * flags a payment.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.fudao.bussiness.RefreshConfig
import com.allalix.fudao.bussiness.aftersale.AfterSaleListActivity
import com.allalix.fudao.bussiness.aftersale.AfterSaleListFragment
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageLevel
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePeriod
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherClass
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.fragment.addChildFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import kotlinx.android.synthetic.main.fragment_lesson_period.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.jetbrains.anko.support.v4.withArguments
import java.io.Serializable

class LessonPeriodFragment : BaseFragment(), LessonPeriodContract.View {
    /**
     * Copied onto the BuyPeriodFragment when the pager creates page 0, so it only has effect if
     * set before that page is built.
     */
    var isFromAppointmentActivity = false
    /**
     * Read once in onActivityCreated to open on the records page instead of the buy page.
     */
    var isShowSecond = false
    override lateinit var presenter: LessonPeriodContract.Presenter

    /**
     * Replaced only when a load returns a non-empty list, so an empty result keeps the previous
     * packages for the after-sale screen.
     */
    private var standardClassPackagePeriod: List<PackagePeriod> = emptyList()
    private var teacherClass: List<TeacherClass> = emptyList()

    /**
     * presenter is lateinit and nothing else in this class assigns it; loadData in
     * onActivityCreated would throw if it were still unset after this constructor call.
     */
    init {
        LessonPeriodPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lesson_period, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter.loadData()

        viewPager.adapter = MyPagerAdapter()


        // Both buy buttons collapse the app bar with animation before moving to the buy page.
        buyBtn1.setClickListener {
            appbar.setExpanded(false, true)
            switchTab(0)
        }

        buyBtn2.setClickListener {
            appbar.setExpanded(false, true)
            switchTab(0)
        }

        buyLessonPeriod.setClickListener {
            switchTab(0)
        }
        costRecord.setClickListener {
            switchTab(1)
        }
        if (isShowSecond) {
            switchTab(1)
        } else {
            switchTab(0)
        }
        // Keeps the underlines in step when the user swipes; setting currentItem to the page
        // already shown does not change the page.
        viewPager.onPageChangeListener {
            onPageSelected {
                switchTab(viewPager.currentItem)
            }
        }
    }

    override fun switchNewOldStudent(isNewStudent: Boolean) {
        // Child 0 is the new-student header and child 1 the returning-student header. The
        // after-sale click listener is installed only on the returning-student branch. In portrait
        // the lists go as extras to AfterSaleListActivity. Otherwise an AfterSaleListFragment is
        // added to the grandparent fragment under this fragment's EXTRA_CONTAINER_ID, or 0 when
        // that is absent. Nothing happens if there is no grandparent.
        headers.displayedChild = if (isNewStudent) 0 else {
            afterSaleTv.setClickListener {
                if (requireContext().isPortrait()) {
                    val pairs = arrayOf("standard_class" to standardClassPackagePeriod, "teacher_class" to teacherClass)
                    requireActivity().startActivity<AfterSaleListActivity>(*pairs)
                } else {
                    val parent = parentFragment?.parentFragment
                    if (parent != null) {
                        val fragment = AfterSaleListFragment()
                        val arguments = Bundle()
                        // The lists are cast to Serializable so they can be stored in the Bundle.
                        arguments.putSerializable("after_standard_class", standardClassPackagePeriod as Serializable)
                        arguments.putSerializable("after_teacher_class", teacherClass as Serializable)
                        arguments.putInt("EXTRA_CONTAINER_ID", this@LessonPeriodFragment.arguments?.getInt("EXTRA_CONTAINER_ID", 0)
                
                            ?:0)
                        fragment.arguments = arguments
                        parent.addChildFragmentWithAnimation(fragment, this@LessonPeriodFragment.arguments?.getInt("EXTRA_CONTAINER_ID", 0)
                
                            ?:0, "AfterSaleListFragment")
                    }
                }
            }
            1
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after reloading, so one payment causes a single reload.
        if (RefreshConfig.isPaymentNeedRefresh) {
            presenter.loadData()
            RefreshConfig.isPaymentNeedRefresh = false
        }
    }

    override fun showRemainPeriod(count: PeriodRecordsData) {
        // Only a student with no periods left and the new-student flag gets the new-student
        // header. For example, totalPeriod 0 with isNewStudent shows child 0, while totalPeriod 3
        // shows child 1.
        switchNewOldStudent(count.totalPeriod <= 0 && count.isNewStudent)
        // Adds afterSale over both lists. For example, 2 + 1 gives the label "3课时售后中", while a sum
        // of 0 hides it.
        var afterSaleTotal = 0
        count.standardClassPackagePeriod
                .takeIf { it.isNotEmpty() }
                ?.let {
                    standardClassPackagePeriod = it
                    it.forEach {
                        afterSaleTotal += it.afterSale
                    }
                }
        count.teacherClass
                .takeIf { it.isNotEmpty() }
                ?.let {
                    teacherClass = it
                    it.forEach {
                        afterSaleTotal += it.afterSale
                    }
                }
        if (afterSaleTotal <= 0) {
            afterSaleTv.visibility = View.GONE
        } else {
            afterSaleTv.visibility = View.VISIBLE
            afterSaleTv.text = "${afterSaleTotal}课时售后中"
        }
        balanceTv.text = count.totalPeriod.toString()
        // Each known level fills its own row, and other levels are ignored. A level missing from
        // this load keeps whatever text its row already had. The fourth row comes from
        // otherRemainPeriod instead.
        count.standardClassPackagePeriod.forEach {
            when (it.level) {
                ClassPackageLevel.BASIC -> {
                    lessonLevel0.text = it.totalPeriod.toString()
                    lessonLevel0FreezeTv.text = "已约${it.freezeValue}节课"
                }
                ClassPackageLevel.ADVANCED -> {
                    lessonLevel1.text = it.totalPeriod.toString()
                    lessonLevel1FreezeTv.text = "已约${it.freezeValue}节课"
                }
                ClassPackageLevel.VIP -> {
                    lessonLevel2.text = it.totalPeriod.toString()
                    lessonLevel2FreezeTv.text = "已约${it.freezeValue}节课"
                }
                else -> {
                }
            }
        }
        lessonLevel3.text = count.otherRemainPeriod.toString()
        lessonLevel3FreezeTv.text = "已约${count.freezeOtherRemainPeriod}节课"
    }

    /**
     * Index 0 underlines the buy tab, and any other index underlines the records tab.
     */
    fun switchTab(switchTab: Int) {
        viewPager.currentItem = switchTab
        if (switchTab == 0) {
            buyLessonPeriodLine.visibility = View.VISIBLE
            costRecordLine.visibility = View.INVISIBLE
        } else {
            buyLessonPeriodLine.visibility = View.INVISIBLE
            costRecordLine.visibility = View.VISIBLE

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Logged each time the fragment becomes visible to the user.
            EventCollector.recordEvent("value_xfjl_Bsyks")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both pages read EXTRA_CONTAINER_ID from this fragment's arguments, so the arguments must be
     * set or arguments!! throws. The records page receives the value under the key "containerId".
     */
    inner class MyPagerAdapter : FragmentPagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> {
                BuyPeriodFragment().withArguments("EXTRA_CONTAINER_ID" to arguments!!.getInt("EXTRA_CONTAINER_ID")).also {
                    it.isFromAppointment = isFromAppointmentActivity
                }
            }
            else -> {
                PeriodRecordsFragment().withArguments("containerId" to arguments!!.getInt("EXTRA_CONTAINER_ID"))
            }
        }

        override fun getCount(): Int = 2

    }
}
