package com.allalix.fudao.lesson

/**
 * Runs [act] when the receiver is true; always returns false.
 */
inline fun Boolean?.invokeIfTrue(act: () -> Unit): Boolean {
    // Null counts as false, so act runs only for a non-null true.
    if (this != null && this == true) act()
    return false
}
