package com.allalix.fudao.util

import android.view.View
import android.view.ViewGroup

/** Helpers for the playback web page (written from its caller, PadPlaybackActivity). */
object WebViewHelper {

    /** Hides every view under root whose class name tells it is a share button or panel. */
    fun hideShareViews(root: View) {
        if (root.javaClass.simpleName.contains("Share", true)) root.visibility = View.GONE
        if (root is ViewGroup) for (i in 0 until root.childCount) hideShareViews(root.getChildAt(i))
    }
}
