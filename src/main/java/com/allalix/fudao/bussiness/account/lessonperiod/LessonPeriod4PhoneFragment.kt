/*
 * Shows a student's remaining lesson periods on phone layouts. The presenter loads a
 * PeriodRecordsData and hands it to showRemainPeriod, which picks the new- or old-student header,
 * totals the after-sale periods and fills one balance row per package level. A single page of
 * period records sits below in a ViewPager. The presenter must be in place before
 * onActivityCreated, which subscribes to RefreshConfig events and then triggers the first load;
 * later loads happen only when an event arrives with the payment refresh flag set.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.base.uiSubscribeBy
import com.allalix.fudao.bussiness.RefreshConfig
import com.allalix.fudao.bussiness.aftersale.AfterSaleListActivity
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageLevel
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePeriod
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherClass
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.bindLifecycle
import kotlinx.android.synthetic.main.fragment_lesson_period_4_phone.*
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.withArguments

class LessonPeriod4PhoneFragment : BaseFragment(), LessonPeriodContract.View {

    companion object {
        /**
         * Argument key; when true, the after-sale entry is made INVISIBLE instead of VISIBLE, so
         * it keeps its layout space.
         */
        const val NEED_SHIELD = "needShield"
    }

    private var needShield: Boolean = false

    /**
     * Not assigned in this class; it must be set by the time onActivityCreated calls loadData, or
     * the lateinit read throws.
     */
    override lateinit var presenter: com.allalix.fudao.bussiness.account.lessonperiod.LessonPeriodContract.Presenter

    init {
        LessonPeriodPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lesson_period_4_phone, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        needShield = arguments?.getBoolean(NEED_SHIELD) ?: false
        // Clearing the flag after the reload means each raised flag triggers one reload; the
        // subscription is bound to this fragment's lifecycle.
        RxBus.add(RefreshConfig::class.java).uiSubscribeBy {
            if (RefreshConfig.isPaymentNeedRefresh) {
                presenter.loadData()
                RefreshConfig.isPaymentNeedRefresh = false
            }
        }.bindLifecycle(this)
        viewPager.adapter = MyPagerAdapter()
        presenter.loadData()
        viewPager.currentItem = 0
        // The adapter has one page, so this tap only ever returns to page 0.
        costRecord.setClickListener {
            viewPager.currentItem = 0
        }
    }

    /**
     * The click handler reads the two list fields when tapped, so it passes whatever
     * showRemainPeriod stored last. Header child 1 is the old-student view and child 0 the
     * new-student one.
     */
    override fun switchNewOldStudent(isNewStudent: Boolean) {
        val isOld = !isNewStudent
        if (isOld) {
            afterSaleTv.visibility = if (needShield) View.INVISIBLE else View.VISIBLE
            afterSaleTv.setClickListener {
                startActivity<AfterSaleListActivity>("standard_class" to standardClassPackagePeriods, "teacher_class" to teacherClasses)
            }
        }
        headers.displayedChild = if (isOld) 1 else 0
    }

    private var standardClassPackagePeriods: List<PackagePeriod> = emptyList<PackagePeriod>()
    private var teacherClasses: List<TeacherClass> = emptyList<TeacherClass>()

    override fun showRemainPeriod(count: PeriodRecordsData) {
        // A student counts as new only with no remaining periods: totalPeriod 5 with isNewStudent
        // true still gets the old-student header.
        switchNewOldStudent(count.totalPeriod <= 0 && count.isNewStudent)
        var afterSaleCount = 0

        // The lists are replaced only when non-empty, so an empty result keeps the lists from an
        // earlier load. Example: package afterSale values 2 and 3 plus one teacher class with 1
        // give afterSaleCount 6.
        if (!count.standardClassPackagePeriod.isNullOrEmpty()) {
            standardClassPackagePeriods = count.standardClassPackagePeriod
            count.standardClassPackagePeriod.forEach { afterSaleCount += it.afterSale }
        }
        if (!count.teacherClass.isNullOrEmpty()) {
            teacherClasses = count.teacherClass
            count.teacherClass.forEach { afterSaleCount += it.afterSale }
        }

        // This runs after switchNewOldStudent, so it overrides the visibility set there: a zero or
        // negative total hides the entry even for old students, and a positive total shows it
        // unless needShield asks for INVISIBLE.
        if (afterSaleCount <= 0) {
            afterSaleTv.visibility = View.GONE
        } else {
            afterSaleTv.visibility = if (needShield) View.INVISIBLE else View.VISIBLE
            afterSaleTv.text = "${afterSaleCount}课时售后中"
        }

        balanceTv.text = count.totalPeriod.toString()
        // Each row is written by the package of that level. If two packages share a level, the
        // later one wins. Levels outside these three are skipped, and rows with no matching
        // package keep their earlier text.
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

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Recorded on every switch to visible, not once per fragment.
            EventCollector.recordEvent("value_xfjl_Bsyks")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * getCount returns 1, so only position 0 is requested. The page gets containerId from this
     * fragment's EXTRA_CONTAINER_ID argument, which is 0 when the key is absent and null when
     * there are no arguments.
     */
    inner class MyPagerAdapter : FragmentPagerAdapter(childFragmentManager) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    PeriodRecordsFragment().withArguments("containerId" to arguments?.getInt("EXTRA_CONTAINER_ID"))
                }
                else -> {
                    PeriodRecordsFragment().withArguments("containerId" to arguments?.getInt("EXTRA_CONTAINER_ID"))
                }
            }
        }

        override fun getCount() = 1
    }
}
