/*
 * Shows a full-screen notice that cannot be cancelled and must be accepted before a purchase goes
 * on. Tapping the agree view records acceptance in YxSP under showDialogKey, closes the dialog,
 * then runs the action passed in. Tapping the agreement line opens the agreement page in a web
 * view and leaves the dialog open.
 */
package com.allalix.fudao.lessonplan.protocal

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.lesson.R
import com.allalix.fudao.web.WebViewLauncher
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.yxsp.YxSP

class PackageProtocolDialog(context: Context, private val action: () -> Unit) : Dialog(context) {

    companion object {
        const val showDialogKey = "KEY_SHOW_THE_LESSON_PROTOCOL_DIALOG"
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clears the window background so only the inflated layout's own background shows.
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_package_protocol, null)
        view.findViewById<View>(R.id.agree).setClickListener {
            // The flag is stored before dismiss and action, so it is already set when the caller's
            // code runs.
            kodein.instance<YxSP>().putBoolean2(showDialogKey, true)
            dismiss()
            action()
        }
        val goProtocolTv = view.findViewById<TextView>(R.id.goProtocolTv)
        goProtocolTv.text = buildSpans {
            text("购买即表示同意")
            // Only the bracketed agreement title takes the r25 color; the lead-in text keeps the
            // view's default.
            foregroundColor(goProtocolTv.getColorCompat(R.color.r25)) {
                text("《好分数辅导课程购买协议》")
            }
        }
        goProtocolTv.setClickListener {
            context.startActivity(
                    WebViewLauncher.createIntent(context,
                            GlobalConfig.baseUrl,
                            "好分数辅导课程购买协议",
                            weburl = "/purchaseAgreement.html"))
        }
        setContentView(view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // With both cancel paths off, back presses and outside taps do nothing, so the agree view
        // is the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
