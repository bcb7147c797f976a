/*
 * Shared plan container, read by LessonPlanListActivity and cleared on its final destroy.
 */
package com.allalix.fudao.lessonplan.planlist

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanLoadMoreContainer

object LessonPlanListDataHelper {
    var container: PackagePlanLoadMoreContainer? = null
}
