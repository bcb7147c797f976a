/*
 * Handles the cancel button of that same dialog by recording an event; it does nothing with the
 * dialog.
 */
package com.allalix.fudao.lesson.fudaoTab.teacher

import android.app.Dialog
import com.allalix.fudao.log.EventCollector

internal object OnLessonClickAltCancelAction: (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        EventCollector.recordEvent("kf_ydy_Bqx")
    }
}
