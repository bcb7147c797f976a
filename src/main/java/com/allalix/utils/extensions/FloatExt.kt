/*
 * Rounds a Float half-up to the given scale and prints it without a decimal part when the result
 * is whole, so 2.004f gives "2".
 */
package com.allalix.utils.extensions

import java.math.BigDecimal

fun Float.formatFloat(scale: Int = 2): String {
    val value = BigDecimal(this.toDouble()).setScale(scale, BigDecimal.ROUND_HALF_UP).toFloat()
    return if (0f == (value - value.toInt())) value.toInt().toString() else value.toString()
}
