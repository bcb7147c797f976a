/*
 * Formats integer fen and float yuan amounts as two-decimal strings, with an optional ￥ prefix or
 * 元 suffix, and turns text into yuan and yuan into fen. The Int extensions call the top-level
 * functions.
 */
package com.allalix.hfs.fudao.extensions.domain

import java.text.DecimalFormat

//region 钱相关
fun formatFen(fen: Int): String = String.format("%.2f", fen / 100.0f)

@JvmName("formatFenOf")
fun Int.formatFen(): String = formatFen(this)

fun formatFenWithYenSign(fen: Int): String = "￥${formatFen(fen)}"

@JvmName("formatFenWithYenSignOf")
fun Int.formatFenWithYenSign(): String = formatFenWithYenSign(this)

fun formatYuanWithYenSign(yuan: Float): String = "￥${formatTwoDecimals(yuan)}"

fun formatYuanSuffix(yuan: Float): String = "${formatTwoDecimals(yuan)}元"

fun formatTwoDecimals(yuan: Float): String = DecimalFormat("0.00").format(yuan)

fun String.parseFloatOrZero(): Float {
    return try {
        toFloat()
    } catch (e: NumberFormatException) {
        0f
    }
}

fun String?.isFloatString(): Boolean{
    return try {
        this?.toFloat()?.let {
            true
        } ?: false
    }catch (e: Exception){
        false
    }

}

fun Float.toFen(): Int{
    // Adds half a fen and then truncates, so 1.5f gives 150.5 and then 150.
    return  (this * 100 + 0.5).toInt()
}

//endregion
