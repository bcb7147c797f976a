/*
 * Handles a tap in the grade popup: closes it, marks the tapped row, sets the grade label, then
 * resets subject and semester to the first entries filterConditions holds for that grade and
 * refilters. filterConditions is used as a map from grade to subject to a list of semesters.
 */
package com.allalix.fudao.lessonplan.growth

import android.widget.TextView
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.widget.CommonListPop

//PopItem 点击事件
class GrowthFragmentInitGradePopInlinedApplyLambda1(
        private val pop: CommonListPop,
        private val fragment: GrowthFragment
) : CommonListPop.OnItemClickListener {

    override fun onItemClick(position: Int, data: String) {
        //关闭 pop
        pop.dismiss()

        //选中位置同步 pop
        pop.setSelectedPosition(position)

        //同步标题
        fragment.requireView().findViewById<TextView>(R.id.gradePickTv).run {
            //同步名称
            text = data

            //同步科目
            fragment.requireView().findViewById<TextView>(R.id.subjectPickTv).text =
                    fragment.filterConditions!!.getValue(data).keys.first()

            // 同步学期
            fragment.requireView().findViewById<TextView>(R.id.semesterPickTv).text =
                    fragment.filterConditions!!.getValue(data).getValue(fragment.requireView().findViewById<TextView>(R.id.subjectPickTv).text.toString()).get(0)

            // Subject is set before semester because the semester lookup reads the subject label
            // back. For example, grade G holding {S1: [T1, T2]} gives S1 and T1. A null map, a
            // missing key or an empty list throws.
            fragment.applyFilter(
                    fragment.requireView().findViewById<TextView>(R.id.gradePickTv).text.toString(),
                    fragment.requireView().findViewById<TextView>(R.id.subjectPickTv).text.toString(),
                    fragment.requireView().findViewById<TextView>(R.id.semesterPickTv).text.toString(),
                    "grade")
        }
    }
}
