/*
 * Click handler that opens the question-image preview like the url-based handler, except that its
 * single picture comes from the item's detailInfo.image instead of detailInfo.url.
 */
package com.allalix.fudao.lessonreport

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionInfo
import com.allalix.hfs.fudao.widget.preview.MultiplePreviewFragment

internal class LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda3(private val adapter:LessonQuestionListActivity.QuestionAdapter, private val helper:BaseViewHolder, private val item:QuestionInfo) : Function1<View, Unit> {
    override operator fun invoke(it:View) {
        MultiplePreviewFragment.newInstance("题目图片", arrayListOf(item.detailInfo.image)).show(adapter.activity.supportFragmentManager, "filePreview")
    }

}
