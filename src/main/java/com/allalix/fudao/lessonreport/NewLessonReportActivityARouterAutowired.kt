/*
 * Copies the activity's launch extras into its fields when ARouter injects it. The class name must
 * match what ARouter looks up, and inject expects the target to be a NewLessonReportActivity.
 */
package com.allalix.fudao.lessonreport

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType

// ARouter finds this injector by the activity's class name, so the name must stay as it is
class `NewLessonReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(obj: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object passed in throws ClassCastException here.
        val substitute = obj as NewLessonReportActivity
        substitute.lessonId = substitute.intent.getStringExtra("lessonId")
        // The cast is to a non-null type, so a missing lessonType extra, or one of another type,
        // throws instead of leaving the field null.
        substitute.lessonType = substitute.intent.getSerializableExtra("lessonType") as LessonType
        substitute.title = substitute.intent.getStringExtra("title")
    }
}
