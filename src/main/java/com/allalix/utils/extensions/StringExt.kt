/*
 * String helpers that compute an MD5 hex digest of the UTF-8 bytes and use regexes to check a
 * phone-number shape, a numeric literal and a username.
 */
package com.allalix.utils.extensions

import java.security.MessageDigest

/**
 * 返回字符串的MD5值
 *
 * @param upperCase 是否返回大写字符
 */
fun String.md5(upperCase: Boolean = false): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    val dest = this.toByteArray(Charsets.UTF_8)
    messageDigest.reset()
    messageDigest.update(dest)

    val md5sb = StringBuilder()
    for (b in messageDigest.digest()) {
        // Masking with 0xFF maps signed bytes to 0..255; values below 16 give one hex digit, so a
        // 0 is prepended to keep 32 characters.
        var str = Integer.toHexString(b.toInt() and 0xFF)
        if (upperCase) {
            str = str.toUpperCase()
        }
        if (str.length == 1) {
            md5sb.append("0")
        }
        md5sb.append(str)
    }
    return md5sb.toString()
}

/**
 * 检查是不是一个合法的手机号
 */
fun String.isPhoneNumber(): Boolean {
    // Matches exactly eleven digits that start with 1.
    return Regex("^1\\d{10}$").matches(this)
}

/**
 * 检查是不是一个数字
 */
fun String.isNumeric(): Boolean {
    // Accepts an optional minus sign and then digits with an optional fraction, or a bare
    // fraction, so -12, 3. and .5 all match.
    return Regex("-?(?:[0-9]++\\.?[0-9]*+|\\.[0-9]++)").matches(this)
}

/**
 * 检查是否是合法的用户名
 */
fun String.isValidUsername(): Boolean {
    return Regex("^[a-zA-Z0-9_]{6,20}$").matches(this)
}

/**
 * The extension compiles to a static isPhoneNumber(String), so this function needs a different JVM
 * name to avoid a clash.
 */
@JvmName("isPhoneNumberOf")
fun isPhoneNumber(phone: String): Boolean = phone.isPhoneNumber()
