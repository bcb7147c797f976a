/*
 * Gson reads the JSON strings "1" and "2" as NOT_FINISH and FINISHED.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * @description 课时预习作业状态
 */
enum class LessonPracticeStatus {

    @SerializedName("1")
    NOT_FINISH,     //没做

    @SerializedName("2")
    FINISHED
}
