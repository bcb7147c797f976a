/*
 * An RxJava Function that keeps only the HistoryLessonInfo entries for which FileUtils.hasFiles
 * returns true, keeps their order, and returns an empty list for empty input.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.allalix.fudao.download.FileUtils
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import io.reactivex.functions.Function

class MyLessonsPresenterGetDownloadedCountClosure : Function<List<HistoryLessonInfo>, List<HistoryLessonInfo>> {
    override fun apply(t: List<HistoryLessonInfo>): List<HistoryLessonInfo> =
            // 过滤出已经被下载的
            t.filter(FileUtils::hasFiles)
}
