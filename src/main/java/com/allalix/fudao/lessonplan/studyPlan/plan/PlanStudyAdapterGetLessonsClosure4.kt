/*
 * Shows the msg of a YxHttpResult<HistoryLessonsRecord> as a short toast. It uses the context held
 * by DeviceConfig rather than an activity, so it needs no reference to a screen.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import android.widget.Toast
import com.umeng.socialize.utils.DeviceConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HistoryLessonsRecord
import com.allalix.network.YxHttpResult

internal object PlanStudyAdapterGetLessonsClosure4 : (YxHttpResult<HistoryLessonsRecord>) -> Unit {
    override fun invoke(it: YxHttpResult<HistoryLessonsRecord>) {
        Toast.makeText(DeviceConfig.context, it.msg, Toast.LENGTH_SHORT).show()
    }
}
