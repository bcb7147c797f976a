/*
 * String helpers for defaults, length and username checks, AES-based escaping and OkHttp request
 * bodies.
 */
package com.allalix.hfs.fudao.extensions

import com.allalix.hfs.fudao.tools.AESUtils
import okhttp3.RequestBody

fun String?.replaceIfEmpty(replaceStr: String = ""): String = if (this.isNullOrEmpty()) replaceStr else this

fun String.isLongerThanSeven(): Boolean = isNotEmpty() && length > 7

/**
 * The whole string must be 6 to 16 letters, digits or underscores.
 */
fun String.isValidUsername(): Boolean = Regex("\\w{6,16}").matches(this)

fun String?.toAesUnicodeEscape() =
    if (isNullOrEmpty()) "" else "\\u${AESUtils.encryptDefault(this)}"

fun String.toRequestBody(): RequestBody {
    return RequestBody.create(null, this)
}
