/*
 * Fills the view of a BottomDialog with a list of lesson replays. It sets the title and places the
 * lessons in a height-capped recycler view. Tapping a lesson opens LessonDetailActivity and then
 * dismisses the dialog. The close icon only dismisses the dialog.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.detail.LessonDetailActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.getScreenHeight
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView
import java.util.Date
import org.jetbrains.anko.dip

internal class PlanStudyAdapterShowLessonListClosure(
        val context: Context,
        val lessons: List<StudentHistoryLessonNew> ) : (View, BottomDialog) -> Unit {
    override fun invoke(view: View, dialog: BottomDialog) {
        view.findViewById<TextView>(R.id.title).text = "一对一课程回放"
        val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
        recyclerView.apply {
            // dip converts dp to pixels. On a 1920-px screen at density 3, the cap is 960 − 150 =
            // 810 px, so the list never covers more than about half the screen.
            maxHeight = getScreenHeight(this@PlanStudyAdapterShowLessonListClosure.context) / 2 - dip(50)
            layoutManager = LinearLayoutManager(this@PlanStudyAdapterShowLessonListClosure.context)
            // This anonymous adapter binds each StudentHistoryLessonNew in lessons to one
            // item_plan_detail_lesson_list row.
            adapter = object : BaseQuickAdapter<StudentHistoryLessonNew, BaseViewHolder>(R.layout.item_plan_detail_lesson_list, lessons) {
                override fun convert(helper: BaseViewHolder, item: StudentHistoryLessonNew) {
                    helper.getView<TextView>(R.id.subjectTv).text =
                            item.subject.text.let {
                                if (it.isEmpty()) "语"
                                else it.first().toString()
                            }
                    helper.getView<TextView>(R.id.lessonNameTv).text = item.name
                    // Date(long) reads startTime as epoch milliseconds.
                    val date = formatDate(Date(item.startTime), "yyyy-MM-dd")
                    // A FORMAL lesson with order 3 gives "第3节课", and FREE gives "测评课". Any other
                    // type gives an empty string, so the teacher line then shows two separators
                    // with nothing between them.
                    val lessonType = if (item.lessonType == LessonType.FORMAL)
                        "第${item.order}节课"
                    else if (item.lessonType == LessonType.FREE)
                        "测评课"
                    else ""
                    helper.getView<TextView>(R.id.teacherNameTv).text =
                            "${item.teacherInfo.familyName}老师" + "  |  " + lessonType + "  |  " + date
                    // mContext is the adapter's own context. The dialog is dismissed after the
                    // detail screen is started.
                    helper.getView<View>(R.id.rootLayout).setClickListener { _ ->
                        LessonDetailActivity.start(mContext, item)
                        dialog.dismiss()
                    }
                }
            }
            // Padding is set after the adapter so the list keeps an 8dp × 11dp inset inside the
            // capped height.
            setPadding(dip(8), dip(11), dip(8), dip(11))
        }
        view.findViewById<ImageView>(R.id.close).setClickListener {
            dialog.dismiss()
        }
    }
}
