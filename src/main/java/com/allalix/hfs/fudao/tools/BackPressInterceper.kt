/*
 * Declares a single hook, interceptBackPress, that returns a Boolean for back-press handling.
 */
package com.allalix.hfs.fudao.tools

interface BackPressInterceper {

    fun interceptBackPress(): Boolean
}
