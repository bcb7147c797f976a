/*
 * Second step of WeChat login: the user enters a phone number, and the presenter is asked to send
 * an SMS code for a scene chosen by client type. The WeChat code and the forceReplace flag arrive
 * in the launching intent and are only carried forward. The presenter answers through
 * startWeChatBindPhoneCode, which opens the code-entry screen, or through showBindToast. The send
 * button stays disabled until the field holds text.
 */
package com.allalix.user.start.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.allalix.hfs.HfsApp
import com.allalix.hfs.base.BaseActivity
import com.allalix.hfs.utils.UmengEvent
import com.allalix.user.R
import com.allalix.user.UserTask
import com.allalix.user.start.presenter.WeChatBindPhoneContract
import com.allalix.user.start.presenter.WeChatBindPhonePresenter
import com.allalix.utils.extensions.isPhoneNumber
import com.allalix.utils.extensions.setOnClick
import kotlinx.android.synthetic.main.activity_wechat_bind_phone.*

/**
 * 微信登录绑定手机号 获取验证码
 */
class WeChatBindPhoneActivity : BaseActivity(), WeChatBindPhoneContract.View {

    // WeChatBindPhoneCodeActivity reads these same extra keys, so renaming one here breaks the
    // handoff between the two screens.
    companion object {
        const val KEY_CODE = "code"
        const val KEY_FROM_TYPE = "fromType"
        const val KEY_FORCEREPLACE = "forceReplace"
        const val KEY_PHONE = "phone"
    }

    // Read once in onCreate and passed unchanged to the code screen.
    private var forceReplace = false

    private var code = ""

    // Built lazily on first use, which happens on a button click after onCreate has set the view
    // up.
    val presenter: WeChatBindPhonePresenter by lazy {
        WeChatBindPhonePresenter(this, UserTask())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_bind_phone)

        UmengEvent.onEvent(this, "uc_dl_wxdl_Pbdsj")
        forceReplace = intent.getBooleanExtra(KEY_FORCEREPLACE, false)
        code = intent.getStringExtra(KEY_CODE)

        getCodeTv.setOnClick {
            val phone = phoneEt.text.toString()
            // The format check runs only on click, and a bad number shows a toast without sending
            // any request.
            if (!isPhoneNumber(phone)) {
                showToast("输入手机格式错误！")
                return@setOnClick
            }
            // 1：学生端，2：家长端
            val scene = if (HfsApp.getInstance().isStudentClient())
                1
            else
                2
            // The next step depends on the presenter, which calls back startWeChatBindPhoneCode or
            // showBindToast.
            presenter.sendCodeForScene(scene, phone)
        }

        // The button starts disabled, and the watcher below enables it once the field has any
        // text, checking length only.
        getCodeTv.isEnabled = false

        phoneEt.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                getCodeTv.isEnabled = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun startWeChatBindPhoneCode(phone: String, isRegister: Boolean) {
        val intent = Intent(this, WeChatBindPhoneCodeActivity::class.java)
        intent.putExtra(KEY_CODE, code)
        intent.putExtra(KEY_FORCEREPLACE, forceReplace)
        intent.putExtra(KEY_PHONE, phone)
        // isRegister true gives FROM_REGISTER (1) and false gives FROM_BIND_WECHAT (2); the code
        // screen picks its resend and verify calls from this value.
        intent.putExtra(KEY_FROM_TYPE, if (isRegister) WeChatBindPhoneCodeActivity.FROM_REGISTER else WeChatBindPhoneCodeActivity.FROM_BIND_WECHAT)
        startActivity(intent)
    }

    override fun showBindToast() {
        showToast("该手机号已经绑定其他微信，请换一个手机号")
    }
}
