/*
 * Lets a user set a password, using a token passed in the launching intent, before they can leave
 * this screen. The complete button starts disabled, and a text watcher enables it once the field
 * holds at least 6 characters. Tapping it checks the text with CommonUtils.isValidPassword and
 * hands the token and password to the presenter. The presenter then calls setPwdSuccess, which
 * moves on to BindStudentActivity. Back presses only show a toast.
 */
package com.allalix.user.start.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.allalix.hfs.base.BaseActivity
import com.allalix.hfs.utils.UmengEvent
import com.allalix.ui2.YxTextView
import com.allalix.ui2.YxTitleBarA1
import com.allalix.user.R
import com.allalix.user.UserTask
import com.allalix.user.bind.activity.BindStudentActivity
import com.allalix.user.start.presenter.WeChatSetPwdContract
import com.allalix.user.start.presenter.WeChatSetPwdPresenter
import com.allalix.utils.CommonUtils
import com.allalix.utils.extensions.onClick

class WeChatSetPwdActivity : BaseActivity(), WeChatSetPwdContract.View {

    /**
     * Lazy, so the presenter is first built when the complete button is tapped with a valid
     * password.
     */
    val presenter by lazy { WeChatSetPwdPresenter(this, UserTask()) }

    companion object {
        const val KEY_TOKEN = "token"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_set_pwd)
        // 微信登录-设置密码
        UmengEvent.onEvent(this, "uc_dl_wxdl_Pszmm")

        findViewById<YxTitleBarA1>(R.id.titleBar).leftIconView.visibility = View.GONE
        // Read once in onCreate and captured by the click handler; a missing extra gives null,
        // which is passed on as is.
        val token = intent.getStringExtra(KEY_TOKEN)
        val completeTv = findViewById<YxTextView>(R.id.completeTv)
        completeTv.onClick {
            // 设置密码完成按钮
            UmengEvent.onEvent(this, "uc_dl_szmm_Bwcbd")
            val pwdEt = findViewById<EditText>(R.id.pwdEt)
            val pwdStr = pwdEt.text.toString()
            // The watcher's 6-character gate only enables the button, so text of 6 or more
            // characters can still fail here and only get a toast.
            if(!CommonUtils.isValidPassword(pwdStr)) {
                showToast("密码格式错误！")
            } else {
                presenter.setPwd(token, pwdStr)
            }
        }
        // With 5 characters the button stays off; typing a sixth turns it on, and deleting one
        // turns it off again.
        completeTv.isEnabled = false
        val pwdEt = findViewById<EditText>(R.id.pwdEt)
        pwdEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val pwdStr = s.toString()
                val completeTv = findViewById<YxTextView>(R.id.completeTv)
                completeTv.isEnabled = pwdStr.length >= 6
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * super is not called, so the back key never closes this screen.
     */
    override fun onBackPressed() {
        // Leaving is blocked until a password has been set
        showToast("为了您的账号安全，需设置密码后才能进入App！")
    }

    override fun setPwdSuccess() {
        val intent = Intent(this, BindStudentActivity::class.java)
        intent.putExtra("is_in_user_center", 0)
        startActivity(intent)
        // Finishing after starting the next screen keeps back from returning here.
        finish()
    }
}
