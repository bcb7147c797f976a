/*
 * Sums a Float taken from each element; an empty iterable yields 0.
 */
package com.allalix.hfs.fudao.datasource.tools

inline fun <T> Iterable<T>.sumByFloat(selector: (T) -> Float): Float {
    var sum = 0F
    for (element in this) {
        sum += selector(element)
    }
    return sum
}
