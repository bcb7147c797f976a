/*
 * Deprecated subclass that adds no behavior: onCreate only calls super, so all push redirection
 * comes from TransActivity.
 */
package com.allalix.haofenshu.start.launcher

import android.os.Bundle

import com.allalix.push.TransActivity

/**
 * 接收各路 push 的 跳转
 */
@Deprecated("use TransActivity")
class StudentTransActivity : TransActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

}
