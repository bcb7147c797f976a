/*
 * Fills the caller's list with the rows of a plan package's detail page on Anko's background
 * context, then posts that same list to the presenter's view on the UI thread. The rows follow a
 * fixed order: coaching goal, lesson plan, analysis chart, feedback, detail title, then pictures.
 * Content comes from the PackagePlanDetail and the presenter's build helpers, and thisRun is
 * filled in place and is the exact instance handed to setList.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanLoadMoreContainer
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanContainer
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanPackageDetailAnalysisInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanPackageDetailGoalInfo
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * 计划类时段包列表数据组装
 **/
internal class PackageDetailPresenterAssemblePlanPackageListInlinedRunLambda1(private val thisRun: MutableList<PackageDetailMultipleEntity>,
                                        private val presenter: PackageDetailPresenter,
                                        private val detail: PackagePlanDetail) : (AnkoAsyncContext<MutableList<PackageDetailMultipleEntity>>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<MutableList<PackageDetailMultipleEntity>>) {
        //教练目标
        thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.COACHING_GOAL,
                PlanPackageDetailGoalInfo(detail.studyGoalsName,
                        detail.studyGoalsDesc,
                        presenter.buildLiteracyDetail(detail))))
        //课程计划
        val list = presenter.buildLessonPlanList(detail)
        // With 8 lessons, the plan row holds the first five and a load-more row follows. With
        // exactly 5, the else branch adds all five and no load-more row.
        if (list.size > 5) {//数量大于5的，要显示“加载更多”
            thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.CURRICULUM_PLANNING,
                    LessonPlanContainer(list.take(5))))
            // The load-more payload is a nested entity tagged CURRICULUM_PLANNING that carries
            // mode, books and pointMap, not the remaining lessons.
            thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LOAD_MORE,
                    PackageDetailMultipleEntity(PackageDetailItemType.CURRICULUM_PLANNING, PackagePlanLoadMoreContainer(detail.mode, detail.books, detail.pointMap))))
        } else {
            thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.CURRICULUM_PLANNING,
                    LessonPlanContainer(list)))
        }
        //数据分析
        thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.ANALYSIS,
                PlanPackageDetailAnalysisInfo(presenter.buildChartEntries())))
        //课程反馈
        when (detail.feedbacks.size) {
            // No feedback gives a single empty-state row, and one feedback gives that row alone.
            0 -> thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_FEEDBACK_EMPTY))
            1 -> thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_FEEDBACK, detail.feedbacks[0]))
            else -> {
                thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_FEEDBACK, detail.feedbacks[0]))
                // With three feedbacks, the first is shown and the load-more row carries all
                // three, the first included.
                thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LOAD_MORE,
                        PackageDetailMultipleEntity(PackageDetailItemType.LESSON_FEEDBACK, detail.feedbacks)))
            }
        }
        //课程详情标题
        thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_DETAIL_TITLE))
        //图片
        if (detail.picture.bottomPictures.isEmpty()) {
            // An empty picture list still yields one placeholder row under the title.
            thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_DETAIL_EMPTY))
        } else {
            for (pictureDetail in detail.picture.bottomPictures) {
                // Adds one row per picture, carrying only its url, in list order.
                thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_DETAIL,
                        pictureDetail.url))
            }
        }
        // Posted only after every row has been added, so the view gets the finished list.
        asyncContext.uiThread {
            presenter.view.setList(thisRun)
        }
    }
}
