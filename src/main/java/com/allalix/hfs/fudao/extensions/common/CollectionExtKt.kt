/*
 * Small List and Iterable helpers: a first-or-fallback lookup, a character-set style joiner built
 * on the private transformIf step, and an index-aware joinTo/joinToString pair. joinToString
 * delegates to joinToWithIndexed, which writes each element through appendElement.
 */
package com.allalix.hfs.fudao.extensions.common

/**
 * The fallback is also used when the first element itself is null, because firstOrNull returns
 * null in both cases.
 */
fun <T> List<T>.firstOrDefault(defaultValue: () -> T) = this.firstOrNull() ?: defaultValue()


private fun <T> List<T>.transformIf(
    condition: Boolean,
    handler: (List<T>) -> List<T>
): List<T> {
    return if (condition) handler.invoke(this) else this
}

/**
 * 将元素转换后拼接成字符, 按需过滤空白字符、排序, 再去重拼接为字符串
 */
fun <T> List<T>.joinToSortedString(distinct: Boolean = true, sorted: Boolean = true, transformer: ((T) -> String)): String {
    // Works on single characters of the joined text, and whitespace is dropped only when distinct
    // is true: with both flags on, ["b a", "ab"] joins to "b aab", loses the space, sorts to
    // "aabb" and distinct yields "ab".
    return joinToString("", transform = transformer)
        .toList()
        .transformIf(distinct) {
            it.filter { c -> c.isWhitespace().not() }
        }.transformIf(sorted) {
            it.sorted()
        }.distinct()
        .joinToString("")
}


/**
 * 与 joinTo 相同, 但 transform 额外接收元素下标
 */
fun <T, A: Appendable> Iterable<T>.joinToWithIndexed(buffer: A, separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((Int, T) -> CharSequence)? = null): A{
    buffer.append(prefix)
    var count = 0
    var index = 0
    for(elemnet in this){
        // The separator is written before the limit check, so limit 2 over a, b, c gives "a, b,
        // ..." with the truncation text after the last separator.
        if(++count>1)buffer.append(separator)
        if(limit in 0..(count-1)){
            break
        }
        buffer.appendElement(elemnet, index++, transform)
    }
    if(limit in 0..(count-1)){
        buffer.append(truncated)
    }
    buffer.append(postfix)

    return buffer



}



fun <T> Iterable<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((Int, T)->CharSequence)? = null): String{
    return joinToWithIndexed(StringBuilder(), separator, prefix, postfix, limit,truncated, transform).toString()
}

fun <T> Appendable.appendElement(element: T, index: Int, transform: ((Int, T) -> CharSequence)?){
    if(transform!=null){
        this.append(transform.invoke(index, element))
    }else if(element==null || element is  CharSequence){
        this.append(element as CharSequence?)
    }else if(element is  Char){
        this.append(element)
    }else{
        this.append(element.toString())
    }
}
