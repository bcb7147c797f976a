/*
 * Click handler that opens a preview dialog titled for answer images, listing every URL in the
 * item's detailInfo.urls. Those URLs are spread into a new ArrayList, and the dialog is shown on
 * the adapter's activity under the tag "filePreview".
 */
package com.allalix.fudao.lessonreport

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionInfo
import com.allalix.hfs.fudao.widget.preview.MultiplePreviewFragment

internal class LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda1(private val itemLl:LinearLayout, private val adapter:LessonQuestionListActivity.QuestionAdapter, private val helper:BaseViewHolder, private val item:QuestionInfo) : Function1<View, Unit> {
    override operator fun invoke(it:View) {
        MultiplePreviewFragment.newInstance("答案图片", arrayListOf(*item.detailInfo.urls.toTypedArray())).show(adapter.activity.supportFragmentManager, "filePreview")
    }

}
