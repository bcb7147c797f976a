/*
 * Creates new ConstraintLayout layout params that fill the parent in both width and height on
 * every call.
 */
package com.dravotec.bussiness.pad

import android.support.constraint.ConstraintLayout

internal object PadPlaybackActivityFullClosure2 : () -> ConstraintLayout.LayoutParams {
    override fun invoke(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }
}
