/*
 * Identifies one practice by its type, practice id, lesson id and free flag, as one Serializable
 * value.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonPracticeType
import java.io.Serializable

data class PracticeKeyInfo(val practiceType: LessonPracticeType,    // 练习类型
                            val practiceFlag: String,   // 练习id
                            val lessonId: String,   //课堂ID
                            val isFree: Boolean //是否免费课堂
): Serializable{
    /**
     * Read from practiceType on every access and declared in the body, so it is left out of
     * equals, hashCode, toString and copy.
     */
    val title: String
        get() = practiceType.title
}
