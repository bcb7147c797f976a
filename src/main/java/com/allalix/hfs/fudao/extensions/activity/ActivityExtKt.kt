/*
 * Window tweaks for an activity on KitKat and later: one sets or clears the translucent status bar
 * flag in the window attributes, and the other hides both system bars in sticky immersive mode. On
 * older versions both do nothing.
 */
package com.allalix.hfs.fudao.extensions.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager

@SuppressLint("InlinedApi")
fun Activity.setTranslucentStatusBar(translucent: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        val win = window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        if (translucent) {
            winParams.flags = winParams.flags or bits
        } else {
            // Clearing only this bit leaves every other window flag as it was.
            winParams.flags = winParams.flags and bits.inv()
        }
        // Assigning the attributes back is what makes the window apply the changed flags.
        win.attributes = winParams
    }
}

fun Activity.setImmersiveMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        val decorView = window.decorView
        val option: Int = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // This assignment replaces any earlier system UI flags instead of adding to them; the
        // layout flags let content draw behind the hidden bars.
        decorView.systemUiVisibility = option
    }

}
