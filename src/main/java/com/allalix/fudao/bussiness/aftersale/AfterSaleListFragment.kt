/*
 * Shows after-sale lesson balances and a one-page pager of period records. onActivityCreated reads
 * two serialized lists from the arguments into fields, wires the title bar's back icon, fills the
 * count labels from those fields, and then attaches the pager. The fields start empty, so missing
 * arguments leave every computed count at 0.
 */
package com.allalix.fudao.bussiness.aftersale

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageLevel
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePeriod
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherClass
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import kotlinx.android.synthetic.main.fragment_after_sale_list.*
import org.jetbrains.anko.support.v4.withArguments

class AfterSaleListFragment: BaseFragment() {

    companion object {
        const val AFTER_STANDARD_CLASS = "after_standard_class"
        const val AFTER_TEACHER_CLASS = "after_teacher_class"
    }

    /**
     * Replaced only when the matching argument is present; an empty list means no standard-class
     * rows were passed.
     */
    private var packagePeriods: List<PackagePeriod> = emptyList()
    private var teacherClasses: List<TeacherClass> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_after_sale_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.apply {
            getSerializable(AFTER_STANDARD_CLASS)?.let {
                // The cast is unchecked, so a value of another List element type only fails later,
                // when an element is read in updateLessonCounts.
                packagePeriods = it as List<PackagePeriod>
            }
            getSerializable(AFTER_TEACHER_CLASS)?.let {
                teacherClasses = it as List<TeacherClass>
            }
        }
        titleBar.apply {
            leftIconView.setClickListener {
                // When this fragment is nested, back pops the parent's child stack. apply returns
                // the non-null parent, so finish() runs only when there is no parent.
                parentFragment?.apply {
                    childFragmentManager.popBackStack()
                } ?: requireActivity().finish()
            }
        }
        // Must run after the arguments are read above, or the counts show only the layout's defaults (0).
        updateLessonCounts()
        viewPager.apply {
            adapter = AfterSalePagerAdapter()
            currentItem = 0
        }
    }

    /**
     * Writes the grand total to balanceTv, each standard period's count to its level label, and
     * the teacher-class total to lessonLevel3. Example: BASIC 2 and VIP 3 with teacher classes 1
     * and 4 give balance 10, labels 2 and 3, and customized 5, while the ADVANCED label keeps its
     * layout text.
     */
    private fun updateLessonCounts() {
        var sum = 0
        var customizedCount = 0
        packagePeriods.forEach {
            sum += it.afterSale
        }
        teacherClasses.forEach {
            sum += it.afterSale
        }
        balanceTv.text = sum.toString()
        packagePeriods.forEach {
            // A later period with the same level overwrites the earlier one's label, whereas
            // balanceTv counts both.
            when(it.level) {
                ClassPackageLevel.BASIC -> {
                    lessonLevel0.text = it.afterSale.toString()
                }
                ClassPackageLevel.ADVANCED -> {
                    lessonLevel1.text = it.afterSale.toString()
                }
                ClassPackageLevel.VIP -> {
                    lessonLevel2.text = it.afterSale.toString()
                }
            }
        }
        teacherClasses.forEach {
            customizedCount += it.afterSale
        }
        lessonLevel3.text = customizedCount.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Has a single page, and it passes this fragment's EXTRA_CONTAINER_ID argument on to
     * PeriodRecordListFragment.
     */
    inner class AfterSalePagerAdapter: FragmentPagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return PeriodRecordListFragment()
                    .withArguments("EXTRA_CONTAINER_ID" to arguments?.getInt("EXTRA_CONTAINER_ID"))
        }

        override fun getCount(): Int {
            return 1
        }
    }
}
