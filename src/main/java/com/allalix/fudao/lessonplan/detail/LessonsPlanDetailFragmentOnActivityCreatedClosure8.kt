/*
 * Click handler for the pay action: if the fragment shows its protocol dialog, it stops there.
 * Otherwise, once data is loaded, it pays for the only subject or lets SubjectDialog pick one when
 * there are several.
 */
package com.allalix.fudao.lessonplan.detail

import android.view.View
import com.allalix.fudao.lessonplan.detail.dialog.SubjectDialog

internal class LessonsPlanDetailFragmentOnActivityCreatedClosure8(val fragment: LessonsPlanDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.showTheProtocolDialogIfNeed()) {
            return
        }
        if (fragment.hasData) {
            if (fragment.packageDetail.getSubjects().size > 1) {
                // The index from the dialog is applied to suitSubjects, not to the list returned
                // by getSubjects().
                SubjectDialog.show(fragment.requireActivity(), fragment.packageDetail.getSubjects()) { index ->
                    fragment.pay(fragment.packageDetail.suitSubjects[index])
                }
            } else {
                fragment.pay(fragment.packageDetail.suitSubjects[0])
            }
        }
    }
}
