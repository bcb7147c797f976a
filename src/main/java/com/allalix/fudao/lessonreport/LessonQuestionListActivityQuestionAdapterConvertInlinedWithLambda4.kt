/*
 * Click handler that records an event, then asks the activity's presenter to open the playback of
 * the item's session, passing its start and end offsets as the range to jump to.
 */
package com.allalix.fudao.lessonreport

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionInfo

internal class LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda4(private val adapter:LessonQuestionListActivity.QuestionAdapter, private val helper:BaseViewHolder, private val item:QuestionInfo) : Function1<View, Unit> {
    override operator fun invoke(it:View) {
        EventCollector.recordEvent("kf_ydy_skbg_Bckbthf")
        adapter.activity.presenter.openPlayback(item.sessionId, item.sessionSrartOffset, item.sessionEndOffset)
    }

}
