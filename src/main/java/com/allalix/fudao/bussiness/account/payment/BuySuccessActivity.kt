/*
 * Shows the purchase-success screen, whose "from" intent extra decides both whether the growth
 * link is shown and where going back leads. The title-bar back icon and the hardware back key both
 * go through navigateBack, which opens the matching screen with NEW_TASK and CLEAR_TOP flags. A
 * separate button opens WeChat and requests a subscribe message for the tutoring scene.
 */
package com.allalix.fudao.bussiness.account.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.button.YxButtonFP
import com.allalix.fudao.WxUtils
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.yxdnaui.YxTitleBar1b

class BuySuccessActivity : BaseActivity() {

    /**
     * Read from the "from" extra in initView and used later by navigateBack; it is lateinit, so it
     * must be set in onCreate before any back navigation.
     */
    private lateinit var successFrom: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_success)
        initView()
    }

    private fun initView() {
        successFrom = intent.getStringExtra("from")
        // Buyers coming from "surplus_period" do not see the growth link, though its click
        // listener is still attached below.
        if (successFrom == "surplus_period") {
            findViewById<TextView>(R.id.growUpTv).visibility = View.GONE
        }
        findViewById<TextView>(R.id.growUpTv).setClickListener {
            // Opens the main screen with growth=true.
            ARouter.getInstance().build("/fd_main/mainActivity")
                .withBoolean("growth", true)
                .navigation(this)
        }
        findViewById<YxTitleBar1b>(R.id.afdTitleBar).getLeftIconView().setOnClickListener {
            navigateBack()
        }

        val focusBottomTv = findViewById<TextView>(R.id.focusBottomTv)
        val color1 = ContextCompat.getColor(this, R.color.r25)
        val color2 = ContextCompat.getColor(this, R.color.c24)
        focusBottomTv.text = buildSpans {
            foregroundColor(color1) {
                text("免费")
            }
            foregroundColor(color2) {
                text("领取提分资料包")
            }
        }
        val fp = findViewById<YxButtonFP>(R.id.focusBtn)
        // Launches WeChat first, then sends the subscribe-message request for the tutoring scene.
        fp.setClickListener {
            WxUtils.launchWeChat(this)
            WxUtils.requestSubscribeMessage(this, WxUtils.Scene.SCENE_FU_DAO.scene)
        }

    }

    /**
     * Back is always consumed with true, so the default finish never runs and leaving the screen
     * depends entirely on navigateBack.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("WrongConstant")
    private fun navigateBack() {
        // Each known source maps to its own screen, which is opened with CLEAR_TOP so it becomes
        // the top of the stack. Any other value matches no branch, so nothing happens and the
        // screen stays open.
        when (successFrom) {
            "surplus_period" -> ARouter.getInstance().build("/fd_tuition/tuitionActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
            "command_list" -> ARouter.getInstance().build("/fd_lesson/recommendPackageListActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
            "home_page" -> ARouter.getInstance().build("/fd_main/mainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        }
    }
}
