/*
 * Rebuilds a HomeworkAnswer from a stored row by parsing homeworkDetail as JSON, then filling its
 * tempAnswer list from the separately stored tempAnswer JSON.
 */
package com.allalix.hfs.fudao.datasource.channel.db.entities

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TempAnswer

/**
 * 用于将当前数据转换为 HomeworkAnswer
 *
 * **/
fun HomeworkAnswerInfo.toHomeworkAnswer(): HomeworkAnswer? {
    val mGson = Gson()
    var answer: HomeworkAnswer? = null
    // Malformed detail JSON leaves answer null, and the function then returns null.
    try {
        answer = mGson.fromJson<HomeworkAnswer>(homeworkDetail,
                object : TypeToken<HomeworkAnswer>() {}.type)
    } catch (e: JsonSyntaxException) { }
    // An empty or unparseable tempAnswer string gives a parsed answer an empty list rather than
    // null.
    if (tempAnswer.isEmpty()) {
        answer?.tempAnswer = emptyList()
    } else if (answer != null) {
        val temp = try {
            mGson.fromJson<List<TempAnswer>>(tempAnswer, object : TypeToken<List<TempAnswer>>() {}.type)
        } catch (e: JsonSyntaxException) { null }
        answer.tempAnswer = temp ?: emptyList()
    }
    return answer
}
