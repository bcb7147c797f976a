/*
 * Gson maps the JSON string "1" to KB and "2" to TEACHER.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class LessonQuestionType {

    @SerializedName("1")
    KB,

    @SerializedName("2")
    TEACHER

}
