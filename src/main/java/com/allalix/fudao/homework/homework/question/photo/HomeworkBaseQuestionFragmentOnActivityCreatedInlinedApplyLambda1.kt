/*
 * Popup dismiss listener that writes true under the PDF share guide key of the given YxSP store on
 * each dismissal.
 */
package com.allalix.fudao.homework.homework.question.photo

import android.widget.PopupWindow
import com.allalix.yxsp.YxSP

internal class HomeworkBaseQuestionFragmentOnActivityCreatedInlinedApplyLambda1(private val sp: YxSP) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        sp.putBoolean2("SP_KEY_PDF_SHARE_GUIDE", true)
    }
}
