/*
 * Sets up a judgement dialog once it is built. It looks up eight label views inside the supplied
 * content view and gives each its own click handler. Then it sets the title, shows the label group
 * and installs the content view. The OK handler gets this object, so it can reach the activity,
 * rating bar, text field and playback item held here. Cancel gets a separate fixed handler.
 */
package com.dravotec.bussiness.pad

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.ui2.DialogViewA01

internal class PadPlaybackActivityShowJudgementDialogClosure2(internal val activity: PadPlaybackActivity,
                           internal val view: View,
                           internal val lableGroup: View,
                           internal val ratingBar: RatingBar,
                           internal val evaluateContentEt: EditText,
                           internal val item: PlaybackItem
) : Function1<DialogViewA01, Unit> {
    /**
     * Called with the built dialog, so the title, content and buttons are set on that instance
     * rather than on one created here.
     */
    override fun invoke(dialog: DialogViewA01) {
        // The labels are searched in `view`, not the dialog, so every id lable1 to lable8 must
        // exist in the layout later passed to setContentView.
        val lable1 = view.findViewById<TextView>(R.id.lable1).apply { setClickListener(PadPlaybackActivityShowJudgementDialogLable1Closure2x1x1) }
        val lable2 = view.findViewById<TextView>(R.id.lable2).apply { setClickListener(PadPlaybackActivityShowJudgementDialogLable2Closure2x1x1) }
        val lable3 = view.findViewById<TextView>(R.id.lable3).apply { setClickListener(PadPlaybackActivityShowJudgementDialogLable3Closure2x1x1) }
        val lable4 = view.findViewById<TextView>(R.id.lable4).apply { setClickListener(PadPlaybackActivityShowJudgementDialogLable4Closure2x1x1) }
        val lable5 = view.findViewById<TextView>(R.id.lable5).apply { setClickListener(PadPlaybackActivityShowJudgementDialogLable5Closure2x1x1) }
        val lable6 = view.findViewById<TextView>(R.id.lable6).apply { setClickListener(PadPlaybackActivityShowJudgementDialogLable6Closure2x1x1) }
        val lable7 = view.findViewById<TextView>(R.id.lable7).apply { setClickListener(PadPlaybackActivityShowJudgementDialogLable7Closure2x1x1) }
        val lable8 = view.findViewById<TextView>(R.id.lable8).apply { setClickListener(PadPlaybackActivityShowJudgementDialogLable8Closure2x1x1) }
        dialog.setDialogTitle("评价老师")
        // The label group is shown here because it belongs to the content view, which the dialog
        // displays from the next step on.
        lableGroup.visibility = View.VISIBLE

        dialog.setContentView(view)
        // The OK action receives the same label views that got the click listeners above
        dialog.setOkButton(dismissOnClick = false,
            onClick = PadPlaybackActivityShowJudgementDialogClosure2x1(
                this,
                dialog,
                lable1,
                lable2,
                lable3,
                lable4,
                lable5,
                lable6,
                lable7,
                lable8
                ))
        // OK uses dismissOnClick = false, so the dialog stays open until its handler dismisses it.
        // Cancel keeps the default behaviour.
        dialog.setCancelButton(onClick = PadPlaybackActivityShowJudgementDialogClosure2x2)
    }
}
