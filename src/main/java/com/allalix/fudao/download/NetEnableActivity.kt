/*
 * Shows a yes/no dialog and reports the choice through two callbacks kept in the companion object;
 * start stores them before launching, so every instance shares them and they stay set until start
 * runs again.
 */
package com.allalix.fudao.download

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import com.allalix.fudao.lesson.R
import com.allalix.ui2.createDialogA01

class NetEnableActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The translucent status bar flag exists only from KitKat on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_enable)
        createDialogA01(this) {
            setDialogTitle("下载提示")
            setContent("当前为非WI-FI网络会消耗移动流量，是否继续下载？")
            // The continue button runs the callback stored as cancelAction, and the cancel button
            // runs confirmAction.
            setOkButton("继续下载") {
                cancelAction?.invoke()
            }
            setCancelButton("取消") {

                confirmAction?.invoke()
            }
            // The activity ends whenever the dialog is dismissed.
            setOnDismissListener {
                finish()
            }
        }.display()
    }

    companion object {
        var confirmAction: (() -> Unit)? = null
        var cancelAction: (() -> Unit)? = null
        fun start(context: Context, cancel: (() -> Unit)? = null, confirm: (() -> Unit)? = null) {
            val intent = Intent(context, NetEnableActivity::class.java)
            confirmAction = confirm
            cancelAction = cancel
            context.startActivity(intent)
        }
    }
}
