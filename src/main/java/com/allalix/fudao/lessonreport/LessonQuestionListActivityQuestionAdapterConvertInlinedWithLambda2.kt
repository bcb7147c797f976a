/*
 * Click handler that opens the preview dialog, titled for question images, with the single picture
 * at the item's detailInfo.url, shown on the adapter's activity under the tag "filePreview".
 */
package com.allalix.fudao.lessonreport

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionInfo
import com.allalix.hfs.fudao.widget.preview.MultiplePreviewFragment

internal class LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda2(private val adapter:LessonQuestionListActivity.QuestionAdapter, private val helper:BaseViewHolder, private val item:QuestionInfo) : Function1<View, Unit> {
    override operator fun invoke(it:View) {
        MultiplePreviewFragment.newInstance("题目图片", arrayListOf(item.detailInfo.url)).show(adapter.activity.supportFragmentManager, "filePreview")
    }

}
