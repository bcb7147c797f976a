/*
 * Runs the change-phone-number flow. ModifyPhoneFragment is shown first, and next(phoneNo) asks
 * the presenter for a verification code. When the code is sent, onGetCode adds the code-entry
 * fragment and starts a 60-second countdown. requestBind sends the number and code to the
 * presenter, and onBindSuccess stores the new number and closes the screen. The countdown state
 * (timer and isCountting) and countDownListener are exposed to other code through non-private
 * members, and onDestroy clears all of them.
 */
package com.allalix.user.set.activity

import android.os.Bundle
import android.os.CountDownTimer
import com.allalix.hfs.HfsCommonPref
import com.allalix.hfs.base.BaseActivity
import com.allalix.hfs.utils.extensions.addFragment
import com.allalix.hfs.utils.extensions.addFragmentToBackStack
import com.allalix.user.R
import com.allalix.user.set.fragment.ModifyPhoneFragment
import com.allalix.user.set.fragment.VerityCodeFragment
import com.allalix.user.set.presenter.ChangePhoneContract
import com.allalix.user.set.presenter.ChangePhonePresenter
import com.allalix.utils.extensions.onClick
import kotlinx.android.synthetic.main.activity_change_phone.*
import kotlin.math.ceil

class ChangePhoneActivity : BaseActivity(), ChangePhoneContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        changePhonePresenter = ChangePhonePresenter(this)
        titleBar.leftIconView.onClick {
            onBackPressed()
        }
        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            addFragment(ModifyPhoneFragment(), R.id.container, "ModifyPhoneFragment")
        }
    }

    fun next(phoneNo: String) {
        this.phoneNo = phoneNo
        // While an earlier countdown is still running, no new code is requested; the code-entry
        // step is shown again for the number just entered.
        if (countDownTimer != null && isCountting) {
            val verityCodeFragment = VerityCodeFragment()
            verityCodeFragment.arguments = Bundle().apply { putString("phone", phoneNo) }
            addFragmentToBackStack(verityCodeFragment, R.id.container, "VerityCodeFragment")
        } else getVerifyCode(false)
    }

    /**
     * Uses the phoneNo stored by next, so next must run first; otherwise the initial empty string
     * is sent.
     */
    fun getVerifyCode(isResend: Boolean = false) {
        changePhonePresenter.sendVerifyCode(phoneNo, "", isResend)
    }

    fun requestBind(code: String) {
        changePhonePresenter.bindPhone(phoneNo, code)
    }

    private fun startCountDown() {
        // The timer is created once and then reused. Cancelling before starting restarts it from
        // the full 60 seconds if it was still running.
        if (countDownTimer == null) countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onFinish() {
                isCountting = false
                countDownListener?.onCountdownFinished()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the listener sees whole seconds: 59,400 ms left reports 60, and 400
                // ms reports 1.
                countDownListener?.onTick(ceil(millisUntilFinished / 1000.0).toInt())
            }
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
        isCountting = true
        countDownListener?.onCountdownStarted()
    }

    override fun onGetCode(hasVoiceVerify: Boolean) {

        // When hasVoiceVerify is true, no fragment is added and only the countdown restarts.
        if (!hasVoiceVerify) {
            titleBar.titleView.text = "获取验证码"
            val verityCodeFragment = VerityCodeFragment()
            verityCodeFragment.arguments = Bundle().apply { putString("phone", phoneNo) }
            addFragmentToBackStack(verityCodeFragment, R.id.container, "VerityCodeFragment")
        }

        startCountDown()
    }

    override fun onBindSuccess(phoneNo: String) {
        toast("更换成功")
        // The stored phone number is overwritten with the new one.
        HfsCommonPref.setPhoneNum(phoneNo)
        finish()
    }

    override fun onBackPressed() {
        // With one back-stack entry the code-entry step is on top, so popping it returns to the
        // number step, and the title is reset to match.
        if (supportFragmentManager.backStackEntryCount == 1){
            titleBar.titleView.text = "修改手机号"
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        isCountting = false
        countDownListener = null
        super.onDestroy()
    }

    private lateinit var changePhonePresenter: ChangePhoneContract.Presenter

    var countDownListener: CountdownListener? = null

    interface CountdownListener {
        fun onCountdownStarted()
        fun onTick(time: Int)
        fun onCountdownFinished()
    }

    private var phoneNo: String = ""
    internal var isCountting: Boolean = false
    private var countDownTimer: CountDownTimer? = null
}
