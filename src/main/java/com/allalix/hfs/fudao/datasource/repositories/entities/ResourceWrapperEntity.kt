/*
 * Wraps either a resource item or a courseware item and computes every display field once at
 * construction. The item passed in decides the title, time text, favourite mark, subject initial
 * and grade text. Where both items are present, resourceBean's values take precedence.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursewareItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceItem
import com.allalix.hfs.fudao.extensions.domain.formatDate
import java.io.Serializable
import java.util.Date

data class ResourceWrapperEntity(
        val resourceBean: ResourceItem? = null,
        val coursewareItem: CoursewareItem? = null
) : Serializable {

    val title: String
    val timeInfo: String
    val markedInfo: String
    val hasGradeInfo: Boolean
    val hasSubjectInfo: Boolean
    val gradeInfo: String
    val subjectChar: String

    init {
        // Construction fails with IllegalArgumentException when both sources are null, so every
        // field below can rely on at least one of them.
        if (resourceBean == null && coursewareItem == null) {
            throw IllegalArgumentException("ResourceBean and CoursewareItem cannot all be null!")
        }

        title = resourceBean?.title ?: coursewareItem?.name ?: ""
        timeInfo = when {
            // createTime is treated as epoch milliseconds and formatted to the minute. The suffix
            // tells an upload (resource) apart from an update (courseware).
            resourceBean != null -> formatDate(Date(resourceBean.createTime), "yyyy-MM-dd HH:mm") + "上传"
            coursewareItem != null -> formatDate(Date(coursewareItem.time), "yyyy-MM-dd HH:mm") + "更新"
            else -> ""
        }
        markedInfo = if (resourceBean?.isFavorite == true) "已收藏" else ""

        // Takes only the first character of the subject text, e.g. text "Math" gives "M". The
        // result is empty when the subject, its text or the string itself is missing.
        subjectChar = (if (resourceBean != null) resourceBean.subject else coursewareItem?.subject)?.text?.firstOrNull()?.toString() ?: ""
        hasSubjectInfo = subjectChar.isNotBlank()
        gradeInfo = (if (resourceBean != null) resourceBean.grade?.text else coursewareItem?.studyPhase?.text) ?: "无年级信息"
        // This compares against the same placeholder literal as the fallback above, so the two
        // must be changed together.
        hasGradeInfo = gradeInfo != "无年级信息"
    }
}
