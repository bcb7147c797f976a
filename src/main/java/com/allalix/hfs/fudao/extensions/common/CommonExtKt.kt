/*
 * General helpers: an Int absolute value, a byte size formatter, reified Gson wrappers and a
 * string spacer. The Gson wrappers build a TypeToken for the reified T, so generic types keep
 * their type arguments when parsed. The spacer stretches a short string to a target width counted
 * in full-width characters by inserting scaled spaces.
 */
package com.allalix.hfs.fudao.extensions.common

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ScaleXSpan
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.DecimalFormat

/**
 * Int类型 abs 值
 */
fun Int.abs() = Math.abs(this)


/**
 * 格式化文件Size
 */
fun formatSize(size: Long): String {
    val df = DecimalFormat("0.00")
    return when {
        // Each step up divides by another 1024 and keeps two decimals, so 1536 gives "1.50KB" and
        // 500 gives "500.00B".
        size < 1 * 1024 -> {
            "${df.format(size.toDouble())}B"
        }
        size < 1 * 1024 * 1024 -> {
            val kiloByte = size.toDouble() / 1024
            "${df.format(kiloByte)}KB"

        }
        size < 1 * 1024 * 1024 * 1024 -> {
            val megaByte = size.toDouble() / (1024 * 1024)
            "${df.format(megaByte)}MB"
        }
        else -> {
            val gigaByte = size.toDouble() / (1024 * 1024 * 1024)
            "${df.format(gigaByte)}GB"
        }
    }
}


inline fun <reified T> typeToken(): Type = object : TypeToken<T>() {}.type

/**
 * Only malformed JSON is turned into null here; any other exception from Gson still reaches the
 * caller.
 */
inline fun <reified T> Gson.fromJson(json: String?): T? = try {
    fromJson(json, typeToken<T>())
} catch (e: JsonSyntaxException) {
    null
}

inline fun <reified T> Gson.toJson(src: T?): String {
    // A null source gives an empty string instead of serialising it.
    return if (src == null) {
        ""
    } else {
        toJson(src, typeToken<T>()) ?: ""
    }
}

/**
 * 文字等间距RAW, 文字长度为1或者超出目标长度时不处理
 * @param columnWith 目标字符宽度
 *
 */
fun String.withCharSpacing(columnWith: Int): SpannableStringBuilder {
    val ssb = SpannableStringBuilder()
    if (isEmpty()) return ssb
    this.toCharArray().apply {
        when {
            // A single character or a string already at least as long as the target is returned
            // without spacing.
            size >= columnWith || size == 1 -> ssb.append(this@withCharSpacing)
            else -> {
                // The missing width is split evenly over the gaps: "ABC" with columnWith 4 leaves
                // 1 unit over 2 gaps, so each full-width space is scaled to 0.5.
                val interval = columnWith - size
                val lastIndex = size - 1
                val spaceNum = interval.toFloat() / lastIndex.toFloat()
                for (i in 0 until size) {
                    ssb.append(this[i])
                    if (i != lastIndex) {
                        SpannableString("　").also {
                            it.setSpan(ScaleXSpan(spaceNum), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }.apply {
                            ssb.append(this)
                        }
                    }
                }
            }
        }
        return ssb
    }
}
