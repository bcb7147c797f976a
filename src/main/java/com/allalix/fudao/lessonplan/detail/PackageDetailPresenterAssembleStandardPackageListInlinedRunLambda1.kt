/*
 * Appends the feedback rows, the detail title and the picture rows to the caller's list on the
 * background context, then posts that same list to the presenter's view on the UI thread. Unlike
 * the plan variant, it adds no goal, lesson plan or analysis rows.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * 标准类时段包列表数据组装
 **/
internal class PackageDetailPresenterAssembleStandardPackageListInlinedRunLambda1(private val thisRun: MutableList<PackageDetailMultipleEntity>,
                                            private val presenter: PackageDetailPresenter,
                                            private val detail: PackagePlanDetail) : (AnkoAsyncContext<MutableList<PackageDetailMultipleEntity>>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<MutableList<PackageDetailMultipleEntity>>) {
        //课程反馈
        when (detail.feedbacks.size) {
            // Zero feedbacks give one empty-state row, and exactly one gives that feedback alone.
            0 -> thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_FEEDBACK_EMPTY))
            1 -> thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_FEEDBACK, detail.feedbacks[0]))
            else -> {
                thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_FEEDBACK, detail.feedbacks[0]))
                // For two or more, only the first is shown, and the load-more row wraps the full
                // list, first included.
                thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LOAD_MORE,
                        PackageDetailMultipleEntity(PackageDetailItemType.LESSON_FEEDBACK, detail.feedbacks)))
            }
        }
        //课程详情
        thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_DETAIL_TITLE))
        //图片
        if (detail.picture.bottomPictures.isEmpty()) {
            // The placeholder row stands in for the pictures when there are none.
            thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_DETAIL_EMPTY))
        } else {
            for (pictureDetail in detail.picture.bottomPictures) {
                thisRun.add(PackageDetailMultipleEntity(PackageDetailItemType.LESSON_DETAIL,
                        pictureDetail.url))
            }
        }
        // Runs after all rows are appended.
        asyncContext.uiThread {
            presenter.view.setList(thisRun)
        }
    }
}
