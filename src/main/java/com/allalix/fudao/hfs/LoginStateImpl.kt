/*
 * Acts as the login step of a check chain: checkNext runs only when the cached user is logged in.
 * Otherwise a short toast is shown through the Context from kodein, and checkNext is not called.
 */
package com.allalix.fudao.hfs

import android.content.Context
import android.widget.Toast
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.check.CheckReply
import com.allalix.fudao.check.LoginState
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein

object LoginStateImpl : LoginState {

    private val userInfoCacheLazy = lazy {
        kodein.instance<UserInfoCache>()
    }
    private val userInfoCache by userInfoCacheLazy

    override fun check(checkReply: CheckReply) {
        if (userInfoCache.isLoggedIn) {
            checkReply.checkNext()
        } else {
            val context = kodein.instance<Context>()
            Toast.makeText(context, "未登录", Toast.LENGTH_SHORT).show()
        }
    }
}
