/*
 * Handles OK in the labelled rating dialog. After logging an event, it requires a nonzero star
 * rating and builds the comment from the selected label views plus the trimmed text field. If both
 * are empty, it shows a toast and leaves the dialog open. Otherwise it submits through the outer
 * closure's activity, then dismisses the dialog and hides the keyboard.
 */
package com.dravotec.bussiness.pad

import android.app.Dialog
import android.text.TextUtils
import android.widget.TextView
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.extensions.sysapi.hideSoftInput
import com.allalix.ui2.DialogViewA01

/**
 * The rating bar, text field, item and activity are read from outer each time this runs, so they
 * reflect their state at click time.
 */
internal class PadPlaybackActivityShowJudgementDialogClosure2x1(private val outer: PadPlaybackActivityShowJudgementDialogClosure2,
            private val dialogView: DialogViewA01,
            private val lable1: TextView,
            private val lable2: TextView,
            private val lable3: TextView,
            private val lable4: TextView,
            private val lable5: TextView,
            private val lable6: TextView,
            private val lable7: TextView,
            private val lable8: TextView) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        EventCollector.recordEvent("course_kcgh_pj_Btj")
        val rating = outer.ratingBar.rating
        // Truncation to Int means a 0.5 rating fails this check.
        if (rating.toInt() == 0) {
            outer.activity.toast("请选择评星")
        } else {
            // Selected labels are joined with "、"; a typed comment follows after "；"
            val labelSelectedList = StringBuilder()
            listOf(lable1, lable2, lable3, lable4, lable5, lable6, lable7, lable8).forEachIndexed { index, textView ->
                if (textView.isSelected) {
                    labelSelectedList.append(textView.text).append("、")
                }
            }
            if (labelSelectedList.isNotEmpty()) {
                // Removes the trailing separator; for selected labels A and C the text becomes
                // "A、C".
                labelSelectedList.deleteCharAt(labelSelectedList.length - 1)
            }
            val temporary = outer.evaluateContentEt.text.toString().trim()
            if (labelSelectedList.isEmpty() && TextUtils.isEmpty(temporary)) {
                outer.activity.toast("请对本次辅导评价")
            } else {
                // With labels A and C and the text "good", content is "A、C；good"; with no labels,
                // only the text is sent.
                val content = if (labelSelectedList.isNotEmpty()) {
                    if (temporary.isEmpty()) {
                        labelSelectedList.toString()
                    } else {
                        labelSelectedList.append("；").append(temporary)
                        labelSelectedList.toString()
                    }
                } else {
                    temporary
                }
                outer.activity.submitJudgement(outer.item, rating, content)
                dialog.dismiss()
                dialogView.hideSoftInput()
            }
        }
    }
}
