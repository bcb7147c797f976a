/*
 * Handles a tap in the subject popup: closes it, marks the row, shows the chosen subject, resets
 * the semester to the first one listed for the current grade and subject, and refilters with the
 * tag "subject".
 */
package com.allalix.fudao.lessonplan.growth

import android.widget.TextView
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.widget.CommonListPop

//PopItem 点击事件
class GrowthFragmentInitSubjectPopInlinedApplyLambda1(
        private val pop: CommonListPop,
        private val fragment: GrowthFragment
) : CommonListPop.OnItemClickListener {

    override fun onItemClick(position: Int, data: String) {
        //关闭 pop
        pop.dismiss()

        //选中位置同步 pop
        pop.setSelectedPosition(position)

        //同步标题
        fragment.requireView().findViewById<TextView>(R.id.subjectPickTv).run {
            //同步名称
            text = data

            //同步学期
            fragment.requireView().findViewById<TextView>(R.id.semesterPickTv).text =
                    fragment.filterConditions!!.getValue(fragment.requireView().findViewById<TextView>(R.id.gradePickTv).text.toString()).getValue(fragment.requireView().findViewById<TextView>(R.id.subjectPickTv).text.toString())[0]

            // The grade label is left as it is. The semester lookup runs only after the subject
            // label is set, since it reads that label back. For example, grade G with subject S
            // holding [T1, T2] shows T1, and a missing key or empty list throws.
            fragment.applyFilter(
                    fragment.requireView().findViewById<TextView>(R.id.gradePickTv).text.toString(),
                    fragment.requireView().findViewById<TextView>(R.id.subjectPickTv).text.toString(),
                    fragment.requireView().findViewById<TextView>(R.id.semesterPickTv).text.toString(),
                    "subject")
        }
    }
}
