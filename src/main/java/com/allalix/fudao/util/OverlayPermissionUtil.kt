package com.allalix.fudao.util

import android.content.Context
import android.os.Build
import android.provider.Settings

/** Whether the app may draw over other apps (needed for the eye-protection overlay). */
object OverlayPermissionUtil {
    fun checkPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
