/*
 * Handles a tap in the semester popup: closes it, marks the tapped row, shows the chosen semester
 * and refilters with the tag "semester".
 */
package com.allalix.fudao.lessonplan.growth

import android.widget.TextView
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.widget.CommonListPop

//PopItem 点击事件
class GrowthFragmentInitSemesterPopInlinedApplyLambda1(
        private val pop: CommonListPop,
        private val fragment: GrowthFragment
) : CommonListPop.OnItemClickListener {

    override fun onItemClick(position: Int, data: String) {
        //关闭 pop
        pop.dismiss()

        //选中位置同步 pop
        pop.setSelectedPosition(position)

        //同步标题
        fragment.requireView().findViewById<TextView>(R.id.semesterPickTv).run {
            //同步名称
            text = data
            // Grade and subject are read back unchanged from their labels. Unlike the grade and
            // subject handlers, nothing here consults filterConditions, so no lookup can throw.
            fragment.applyFilter(
                fragment.requireView().findViewById<TextView>(R.id.gradePickTv).text.toString(),
                fragment.requireView().findViewById<TextView>(R.id.subjectPickTv).text.toString(),
                fragment.requireView().findViewById<TextView>(R.id.semesterPickTv).text.toString(),
                "semester")
        }



    }
}
