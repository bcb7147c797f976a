/*
 * Click handler that records an event and then opens the question's detail screen when the
 * question has one.
 */
package com.allalix.fudao.lessonreport

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PictureFrom
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionInfo

internal class LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda5(private val adapter:LessonQuestionListActivity.QuestionAdapter, private val helper:BaseViewHolder, private val item:QuestionInfo) : Function1<View, Unit> {
    override operator fun invoke(it:View) {
        EventCollector.recordEvent("kf_ydy_skbg_Bckxq")
        // Only a pictureFrom of COURSEWARE_KB, COURSEWARE_SELF_UPLOAD or HFS leads to
        // LessonQuestionActivity, which gets the item and its holder's current layout position.
        // Any other value, including null, shows a toast saying this question has no detail.
        if (item.pictureFrom == PictureFrom.COURSEWARE_KB
            || item.pictureFrom == PictureFrom.COURSEWARE_SELF_UPLOAD
            || item.pictureFrom == PictureFrom.HFS)
            LessonQuestionActivity.start(adapter.activity, item, helper.layoutPosition)
        else adapter.activity.toast("本题没有题目详情")
    }

}
