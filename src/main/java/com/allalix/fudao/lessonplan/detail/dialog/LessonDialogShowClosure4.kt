/*
 * Hides the progress indicator when the host is a YxBaseActivity; for any other activity it does
 * nothing.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.app.Activity
import com.allalix.base.YxBaseActivity

class LessonDialogShowClosure4(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        (activity as? YxBaseActivity)?.dismissProgress()
    }
}
