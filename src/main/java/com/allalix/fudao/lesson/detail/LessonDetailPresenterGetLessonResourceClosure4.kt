/*
 * Callback for an HfsResult carrying a LessonResourceConfig; its body is empty, so the result is
 * discarded.
 */
package com.allalix.fudao.lesson.detail

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonResourceConfig

internal object LessonDetailPresenterGetLessonResourceClosure4 : (HfsResult<LessonResourceConfig>) -> Unit {
    override fun invoke(it: HfsResult<LessonResourceConfig>) {
    }
}
