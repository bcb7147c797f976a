package com.allalix.hfs.fudao.tools

import android.app.Activity
import android.os.Build

/** Colours the status bar of a screen (written from its callers). */
object StatusBarUtils {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = color
        }
    }
}
