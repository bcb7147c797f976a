package com.allalix.hfs.fudao.datasource

import android.content.Context
import com.allalix.hfs.HfsCommonPref
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.github.salomonbrys.kodein.instance
import org.jetbrains.anko.toast

/** A parent account may buy or pay only once a child is bound to it (written from its callers). */
object ParentBindChecker {

    /** True when the user may go on; otherwise shows [msg] and answers false. */
    @JvmStatic
    fun checkBound(context: Context, msg: String): Boolean {
        val userInfoCache: UserInfoCache = kodein.instance()
        if (!userInfoCache.isParent() || HfsCommonPref.hasJigou()) return true
        context.toast(msg)
        return false
    }
}
