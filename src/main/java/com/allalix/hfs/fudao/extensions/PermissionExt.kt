/*
 * Wraps Granter permission requests in Kotlin lambdas. The activity version maps the granted and
 * denied listeners to onGranted and onDenied, and the fragment version forwards to its host
 * activity.
 */
package com.allalix.hfs.fudao.extensions

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnDeniedListener
import com.allalix.permission.callback.OnGrantedListener

/**
 * 权限
 */
fun FragmentActivity.withPermission(
    vararg permissions: String,
    onDenied: () -> Unit = {},
    onGranted: () -> Unit
) {
    Granter.with(this)
        .permissions(*permissions)
        .request(object : OnGrantedListener {
            override fun onGranted() {
                onGranted.invoke()
            }
        }, object : OnDeniedListener {
            override fun onDenied() {
                onDenied.invoke()
            }
        })
}

fun Fragment.withPermission(
    vararg permissions: String,
    onDenied: () -> Unit = {},
    onGranted: () -> Unit
) {
    // requireActivity throws IllegalStateException if the fragment is not attached.
    requireActivity().withPermission(*permissions, onDenied = onDenied, onGranted = onGranted)
}
