/*
 * Fills a bottom dialog with a scrollable list of past one-to-one lesson replays. It sets the
 * title and limits the list height to about half the screen. Each lesson row shows a subject
 * initial, the lesson name, and a teacher/type/date line. Tapping a row opens LessonDetailActivity
 * and closes the dialog, and the close icon also dismisses it.
 */
package com.allalix.fudao.lessonplan.studyPlan.noPlan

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

/**
 * Called with the dialog's inflated view and the dialog itself. The lessons list is given to the
 * adapter as it is.
 */
internal class StandardStudyAdapterShowLessonListClosure(private val context: Context,
                                    private val lessons: List<StudentHistoryLessonNew>) : Function2<View, BottomDialog, Unit> {
    override fun invoke(view: View, dialog: BottomDialog) {
        view.findViewById<TextView>(R.id.title).text = "一对一课程回放"
        val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
        val maxHeight = getScreenHeight(context) / 2
        // The limit is half the screen height minus 50dp. On a 1920px screen at density 3, that is
        // 960 − 150 = 810px.
        recyclerView.maxHeight = maxHeight - recyclerView.dip(50)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = object : BaseQuickAdapter<StudentHistoryLessonNew, BaseViewHolder>(R.layout.item_plan_detail_lesson_list, lessons) {
            override fun convert(helper: BaseViewHolder, item: StudentHistoryLessonNew) {
                bindLessonItem(helper, item)
            }

            private fun bindLessonItem(helper: BaseViewHolder, item: StudentHistoryLessonNew) {
                val subjectTv = helper.getView<TextView>(R.id.subjectTv)
                val subjectText = item.subject.text
                // Shows only the first character of the subject text, and uses 语 when that text is
                // empty.
                subjectTv.text = when {
                    subjectText.isEmpty() -> "语"
                    else -> subjectText.first().toString()
                }

                val lessonNameTv = helper.getView<TextView>(R.id.lessonNameTv)
                lessonNameTv.text = item.name

                // startTime is passed to Date, so it is read as epoch milliseconds.
                val date = formatDate(Date(item.startTime), "yyyy-MM-dd")
                // FORMAL lessons show their order (order 4 gives 第4节课), FREE lessons show 测评课, and
                // any other type leaves an empty middle segment between the two separators.
                val lessonTypeText = when {
                    item.lessonType == LessonType.FORMAL -> "第${item.order}节课"
                    item.lessonType == LessonType.FREE -> "测评课"
                    else -> ""
                }
                val teacherNameTv = helper.getView<TextView>(R.id.teacherNameTv)
                teacherNameTv.text = "${item.teacherInfo.familyName}老师  |  $lessonTypeText  |  $date"

                val rootLayout = helper.getView<View>(R.id.rootLayout)
                rootLayout.setClickListener {
                    // The dialog is dismissed right after the detail screen starts, so the sheet
                    // does not stay open.
                    LessonDetailActivity.start(mContext, item)
                    dialog.dismiss()
                }
            }
        }
        val paddingTop = recyclerView.dip(11)
        // Padding is 8dp on the sides and 11dp on the top and bottom, inside the capped height.
        recyclerView.setPadding(recyclerView.dip(8), paddingTop, recyclerView.dip(8), recyclerView.dip(11))
        view.findViewById<ImageView>(R.id.close).setClickListener {
            dialog.dismiss()
        }
    }
}
