/*
 * Deep-copies an object through a Gson JSON round trip.
 */
package com.allalix.fudao.lessonplan

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DeepCopyUtils {
    val gson = Gson()
    inline fun <reified T> copy(o: T): T {
        val s = gson.toJson(o)
        // Reified T lets TypeToken keep generic arguments, such as List element types.
        return gson.fromJson(s, object : TypeToken<T>() {}.type)
    }
}
