/*
 * Click handler for the checkout action: a zero total shows a prompt to choose a package,
 * otherwise the protocol dialog runs before proofreadingTime.
 */
package com.allalix.fudao.lessonplan.combinationPackage

import android.view.View

class CombinationListActivityOnCreateClosure7(val activity: CombinationListActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.totalPrice == 0) {
            activity.toast("请选择课时包")
        } else {
            activity.showTheProtocolDialogIfNeed { activity.proofreadingTime() }
        }

    }
}
