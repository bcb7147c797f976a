/*
 * A no-op dialog handler: invoking it with any dialog does nothing.
 */
package com.dravotec.bussiness.pad

import android.app.Dialog

internal object PadPlaybackActivityShowJudgementDialogClosure2x2 : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
    }
}
