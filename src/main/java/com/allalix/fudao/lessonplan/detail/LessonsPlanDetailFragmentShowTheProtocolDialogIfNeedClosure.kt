/*
 * No-argument callback that runs the subject choice and payment without the protocol check. It
 * does nothing until the fragment has data. With more than one subject it opens SubjectDialog, and
 * otherwise it pays for suitSubjects[0].
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.fudao.lessonplan.detail.dialog.SubjectDialog

internal class LessonsPlanDetailFragmentShowTheProtocolDialogIfNeedClosure(val fragment: LessonsPlanDetailFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.hasData) {
            if (fragment.packageDetail.getSubjects().size > 1) {
                // The chosen index picks from suitSubjects, as in the click handler.
                SubjectDialog.show(fragment.requireActivity(), fragment.packageDetail.getSubjects()) { index ->
                    fragment.pay(fragment.packageDetail.suitSubjects[index])
                }
            } else {
                fragment.pay(fragment.packageDetail.suitSubjects[0])
            }
        }
    }
}
