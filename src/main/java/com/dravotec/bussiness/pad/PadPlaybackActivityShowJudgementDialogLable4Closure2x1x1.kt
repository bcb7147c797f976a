/*
 * Flips the given view's selected state; tapping twice restores the original.
 */
package com.dravotec.bussiness.pad

import android.view.View

internal object PadPlaybackActivityShowJudgementDialogLable4Closure2x1x1 : (View) -> Unit {
    override fun invoke(it: View) {
        it.isSelected = !it.isSelected
    }
}
