/*
 * A login check item that forwards to the LoginState implementation taken from Kodein when this
 * object is first used.
 */
package com.allalix.fudao.check

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein

object Logged : CheckItem {
    val loginState: LoginState = kodein.instance<LoginState>()
    override fun check(checkReply: CheckReply) {
        loginState.check(checkReply)
    }
}
