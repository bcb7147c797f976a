/*
 * Fills a LessonQuestionListActivity's lessonId, lessonType and title from the extras of the
 * intent that started it, so those fields hold nothing from the intent until inject has been
 * called on the activity.
 */
package com.allalix.fudao.lessonreport

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType

// ARouter resolves this injector by the "$$ARouter$$Autowired" class name suffix
class `LessonQuestionListActivity$$ARouter$$Autowired` : ISyringe {
    private lateinit var serializationService: SerializationService

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as LessonQuestionListActivity).apply {
            lessonId = intent.getStringExtra("lessonId")
            // The non-null cast throws if the lessonType extra is missing or is not a LessonType.
            lessonType = intent.getSerializableExtra("lessonType") as LessonType
            title = intent.getStringExtra("title")
        }
    }
}
