/*
 * Shows a modal, title-less dialog asking the user to accept a purchase agreement before
 * continuing. The user can only leave it by tapping agree, which saves a flag in YxSP, closes the
 * dialog and then runs the caller's action. Tapping the agreement text opens that agreement as a
 * web page. In landscape the scroll area's height is capped so the dialog fits on screen.
 */
package com.allalix.fudao.bussiness.account.lessonperiod.protocol

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.tuition.R
import com.allalix.fudao.web.WebViewLauncher
import com.allalix.fudao.appointment.widget.MaxHeightScrollView
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.getScreenHeight
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.yxsp.YxSP
import org.jetbrains.anko.dip

class LessonProtocolDialog(context: Context, private val action: () -> Unit) : Dialog(context) {

    companion object {
        /**
         * Set to true in YxSP when the user agrees; the dialog writes this key but never reads it.
         */
        const val KEY_SHOW_DIALOG = "KEY_SHOW_THE_LESSON_PROTOCOL_DIALOG"
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_lesson_protocol, null)
        // Landscape only: the cap is 4/5 of the screen height minus 145dp for the other content,
        // e.g. a 1080px-high screen at density 3 gives 864 - 435 = 429px.
        if (!context.isPortrait()) {
            with(view.findViewById<MaxHeightScrollView>(R.id.scrollView)) {
                setMaxHeight(getScreenHeight(context) * 4 / 5 - view.context.dip(145))
            }
        }
        val agree = view.findViewById<View>(R.id.agree)
        agree.setClickListener {
            // The flag is saved and the dialog dismissed before action() runs, so the action
            // happens after the dialog has closed.
            kodein.instance<YxSP>().put(KEY_SHOW_DIALOG, true)
            dismiss()
            action()
        }
        val goProtocolTv = view.findViewById<TextView>(R.id.goProtocolTv)
        goProtocolTv.text = buildSpans {
            text("购买即表示同意")
            foregroundColor(goProtocolTv.getColorCompat(R.color.r25)) {
                text("《星途辅导课程购买协议》")
            }
        }
        goProtocolTv.setClickListener {
            // The page address is GlobalConfig.baseUrl combined with the agreement page path.
            val intent = WebViewLauncher.createIntent(context, GlobalConfig.baseUrl,
                    "星途辅导课程购买协议", "/purchaseAgreement.html")
            context.startActivity(intent)
        }
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Back presses and outside touches cannot close the dialog, so agree is its only exit.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
