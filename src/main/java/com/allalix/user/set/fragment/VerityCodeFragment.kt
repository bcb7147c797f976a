/*
 * Runs the verify-current-phone step of the phone change flow: it shows the phone passed in the
 * arguments, lets the user request an SMS code and submits the code. Code requests and submission
 * go to the host ChangePhoneActivity. That activity drives the countdown on the request button
 * through a listener, which this fragment installs on it at the end of onActivityCreated and
 * clears in onDestroyView.
 */
package com.allalix.user.set.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.hfs.base.BaseFragment
import com.allalix.user.R
import com.allalix.user.set.activity.ChangePhoneActivity
import com.allalix.utils.extensions.onClick
import kotlinx.android.synthetic.main.fragment_verify_code.*

/***
 * @description 换绑手机：通过短信验证码验证当前手机号
 */
class VerityCodeFragment: BaseFragment() {

    lateinit var countDownListener: ChangePhoneActivity.CountdownListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_code,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing arguments bundle or a missing "phone" key shows an empty string.
        val phone = arguments?.getString("phone")?:""
        currentPhoneTv.text = phone

        // Starts disabled; the watcher below enables it once the code field holds at least one
        // character, whitespace included.
        commitBtn.isEnabled = false
        codeEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                commitBtn.isEnabled = s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        getCodeTv.onClick {
            (requireActivity() as ChangePhoneActivity).getVerifyCode(true)
        }
        // Start shows 60s and each tick shows the remaining seconds, both with the button
        // disabled. Finish re-enables the button so the user can request again.
        countDownListener = object : ChangePhoneActivity.CountdownListener {
            override fun onCountdownStarted() {
               showCountdown(60)
            }

            override fun onTick(countDownSecond: Int) = showCountdown(countDownSecond)

            override fun onCountdownFinished() {
                getCodeTv.isEnabled = true
                getCodeTv.text = "重新获取"
            }
        }
        commitBtn.onClick {
            val code = codeEt.text.toString().trim()
            // Trimmed text can still be empty when only spaces were typed, because the enable
            // check above does not trim.
            if (code.isNullOrEmpty()) {
                showToast("验证码不能为空")
                return@onClick
            }
            (requireActivity() as ChangePhoneActivity).requestBind(code)
        }
        (requireActivity() as ChangePhoneActivity).countDownListener = countDownListener
    }

    @SuppressLint("SetTextI18n")
    private fun showCountdown(countDownSecond: Int) {
        getCodeTv.isEnabled = false
        getCodeTv.text = "${countDownSecond}s"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as ChangePhoneActivity).countDownListener = null
    }
}
