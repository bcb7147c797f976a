/*
 * Handles the call dialog's confirm button by dialing the closure's number, or shows a toast when
 * the number is empty.
 */
package com.allalix.fudao.lessonreport

import android.app.Dialog
import android.text.TextUtils

class CallDialogConfirm(val init: NewLessonReportActivityCallClosure): (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        // TextUtils.isEmpty is true for both null and zero-length text, so neither reaches
        // dialPhone.
        if(!TextUtils.isEmpty(init.phoneNum)){
            init.activity.dialPhone(init.phoneNum)
        }else{
            init.activity.toast("拨打电话不能为空")
        }
    }
}
