/*
 * Fills in a rating dialog for a playback item: it sets the title, hides the label group, installs
 * the given content view, and wires the OK and cancel buttons. The OK handler logs an event and
 * checks the star rating first, then the trimmed comment text. Only when both are present does it
 * call the activity's submitJudgement, close the dialog and hide the keyboard.
 */
package com.dravotec.bussiness.pad

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.extensions.sysapi.hideSoftInput
import com.allalix.ui2.DialogViewA01

internal class PadPlaybackActivityShowJudgementDialogClosure(private val activity: PadPlaybackActivity,
            private val lableGroup: View,
            private val contentView: View,
            private val ratingBar: RatingBar,
            private val evaluateContentEt: EditText,
            private val item: PlaybackItem) : (DialogViewA01) -> Unit {
    override fun invoke(dialogView: DialogViewA01) {
        dialogView.setDialogTitle("评价学生")
        lableGroup.visibility = View.GONE
        dialogView.setContentView(contentView)
        // dismissOnClick is off so the dialog stays open when validation fails; it is dismissed only
        // after a successful submit.
        dialogView.setOkButton(dismissOnClick = false) { dialog ->
            EventCollector.recordEvent("course_kcgh_pj_Btj")
            val rating = ratingBar.rating
            // The rating is truncated to Int, so a rating of 0.5 becomes 0 and is rejected like no
            // stars.
            if (rating.toInt() == 0) {
                activity.toast("请选择评星")
            } else {
                // Trimming means a comment of only spaces counts as empty.
                val content = evaluateContentEt.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    activity.toast("请对本次辅导评价")
                } else {
                    activity.submitJudgement(item, rating, content)
                    dialog.dismiss()
                    dialogView.hideSoftInput()
                }

            }

        }
        // The cancel button is given an empty handler, so it adds no action of its own.
        dialogView.setCancelButton { }
    }
}
