package com.allalix.fudao.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/** The eye-protection mode: a warm translucent layer over the current screen while it is on. */
object EyeProtectHelper {
    var enabled = false
    private var overlay: WeakReference<View>? = null

    /** Puts the layer on the activity's window when the mode is on, takes it off when it is off. */
    fun refreshProjectMode(activity: Activity) {
        removeOverlayView()
        if (!enabled) return
        val view = View(activity).apply { setBackgroundColor(Color.argb(0x30, 0xFF, 0xA0, 0x00)); isClickable = false }
        (activity.window.decorView as ViewGroup).addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = WeakReference(view)
    }

    fun removeOverlayView() {
        overlay?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
