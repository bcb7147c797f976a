/*
 * Click handler for a level-two lesson plan row that resolves LessonApi through ARouter and opens
 * its video list screen with the plan's recorded videos.
 */
package com.allalix.fudao.lessonplan.detail.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.fudao.api.lesson.LessonApi
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv2

internal class LessonPlanExpandableItemAdapterOnBindLevel2ViewHolderInlinedRunLambda4(private val lessonPlan: LessonPlanLv2, private val adapter: LessonPlanExpandableItemAdapter, private val item: MultiItemEntity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only the parent title and recordVideos vary per plan, while the empty list, index 0 and
        // label are the same for every row.
        ARouter.getInstance().navigation(LessonApi::class.java).startLibVideoListActivity(view.context, emptyList(), 0, lessonPlan.parentTitle, "精彩录播", lessonPlan.recordVideos)
    }
}
