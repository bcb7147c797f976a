/*
 * Code-entry step after WeChat login: the screen shows the target phone and runs a resend
 * countdown. When SMS permissions are granted, it fills the code from incoming messages. Once six
 * characters are entered, it calls a presenter method chosen by fromType. Results come back as
 * callbacks. registerSuccess opens the password screen. bindSuccess starts a token login through
 * LoginPresenter, which ends in setNeedChangePwd and startMain. unBindSuccess returns RESULT_OK to
 * the caller. receiverRegistered and needChangePwd are state shared between the setup callbacks
 * and the later teardown or navigation.
 */
package com.allalix.user.start.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.hfs.HfsApp
import com.allalix.hfs.HfsCommonPref
import com.allalix.hfs.base.BaseActivity
import com.allalix.hfs.room.common.entities.AccountDb
import com.allalix.hfs.utils.UmengEvent
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.ui.dialog.YxAlertDialog
import com.allalix.ui.verifyedittextlibrary.VerifyEditText
import com.allalix.user.ClientServiceActivity
import com.allalix.user.R
import com.allalix.user.SMSBroadcastReceiver
import com.allalix.user.UserTask
import com.allalix.user.pwd.activity.ChangePwdSafeActivity
import com.allalix.user.start.presenter.LoginContract
import com.allalix.user.start.presenter.LoginPresenter
import com.allalix.user.start.presenter.WeChatBindPhoneCodeContract
import com.allalix.user.start.presenter.WeChatBindPhoneCodePresenter
import com.allalix.utils.StringUtils
import com.allalix.utils.TimeCount
import com.allalix.utils.extensions.setOnClick
import com.allalix.yxrequest.users.entity.LoginInfo
import kotlinx.android.synthetic.main.activity_wechat_bind_phone_code.*

/**
 *　微信登录 绑定手机号 校验验证码等
 */
class WeChatBindPhoneCodeActivity : BaseActivity(), SMSBroadcastReceiver.OnReceiveSMSListener, LoginContract.View, WeChatBindPhoneCodeContract.View {

    // Values carried by KEY_FROM_TYPE; the previous screen sends only 1 or 2, while 3 selects the
    // unbind branches below.
    companion object {
        const val FROM_REGISTER = 1
        const val FROM_BIND_WECHAT = 2
        const val FROM_UNBIND_WECHAT = 3
    }

    private val presenter: WeChatBindPhoneCodePresenter by lazy {
        WeChatBindPhoneCodePresenter(this, UserTask())
    }

    // Bound to retryGetVerifyTv with its countdown and idle texts; startTimeCount cancels before
    // starting, so a running countdown is restarted.
    private val timeCount: TimeCount by lazy {
        TimeCount(60000, 500,
                retryGetVerifyTv, "重新获取验证码(%1\$ss)",
                "重新获取验证码")
    }
    // Separate presenter used only for the token login in bindSuccess; its results land on this
    // activity's LoginContract.View methods.
    private val loginPresenter : LoginPresenter by lazy { LoginPresenter(this) }

    private val smsReceiver: SMSBroadcastReceiver = SMSBroadcastReceiver()

    // Set by setNeedChangePwd during login and read in startMain to decide whether the password
    // screen follows.
    private var needChangePwd: Boolean = false

    // Becomes true only inside registerSmsReceiver, so onDestroy skips unregistering when
    // permission was never granted; unregistering a receiver that was never registered throws
    // IllegalArgumentException.
    private var receiverRegistered = false

    /*
        1：注册
        2：绑定微信
        3：解绑微信
     */
    private var fromType = FROM_BIND_WECHAT

    // Called by smsReceiver with the code parsed from a message, which is pushed into the input
    // field so the user need not type it.
    override fun onReceived(verify: String?) {
        verifyEt.setContext(verify)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_bind_phone_code)

        val code = intent.getStringExtra(WeChatBindPhoneActivity.KEY_CODE)
        val forceReplace = intent.getBooleanExtra(WeChatBindPhoneActivity.KEY_FORCEREPLACE, false)
        val phone = intent.getStringExtra(WeChatBindPhoneActivity.KEY_PHONE)
        // A missing extra falls back to FROM_BIND_WECHAT.
        fromType = intent.getIntExtra(WeChatBindPhoneActivity.KEY_FROM_TYPE, FROM_BIND_WECHAT)

        UmengEvent.onEvent(this, "uc_dl_wxdl_Psryzm")

        phoneShowTv.text = ("已发送短信验证码至" + StringUtils.formatPhoneNumber(phone))

        onlineServiceTv.setOnClick {
            UmengEvent.onEvent(this@WeChatBindPhoneCodeActivity, "uc_sryzm_Bzsfw")
            startActivity(Intent(this@WeChatBindPhoneCodeActivity, ClientServiceActivity::class.java))
        }

        notReceiveVerifyTv.setOnClick {
            UmengEvent.onEvent(this@WeChatBindPhoneCodeActivity, "uc_dl_sryzm_Bsbdyzm")
            showNoReceiveDialog()
        }

        // The resend call is chosen by fromType; any other value matches no branch and sends
        // nothing.
        retryGetVerifyTv.setOnClick {
            when(fromType) {
                FROM_REGISTER -> presenter.unbindPhone(phone, "")
                FROM_BIND_WECHAT -> presenter.bindPhone(phone, "")
                FROM_UNBIND_WECHAT -> presenter.sendSmsCode(phone, "")
            }
        }

        // The countdown starts as soon as the screen opens, before any resend tap.
        startTimeCount()

        verifyEt.setInputCompleteListener(object : VerifyEditText.inputCompleteListener {
            override fun inputComplete(etversion: VerifyEditText?, content: String) {
                // Only exactly six characters trigger a request, for example FROM_REGISTER with
                // six digits calls registerAccountWithFlag with the WeChat code and forceReplace.
                if (content.length == 6) {
                    when(fromType) {
                        FROM_REGISTER -> presenter.registerAccountWithFlag(phone, content, code, forceReplace)
                        FROM_BIND_WECHAT -> presenter.registerAccount(phone, content, code)
                        FROM_UNBIND_WECHAT -> presenter.checkVerifyCode(phone, content)
                    }
                }

            }
        })

        requestSmsPermission()
    }

    // The receiver is registered only in onGranted; without the grant, the user types the code by
    // hand.
    private fun requestSmsPermission() {
        Granter.with(this)
                .permissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
                .request(object : OnGrantedListener {
                    override fun onGranted() {
                        registerSmsReceiver()
                    }
                })
    }

    private fun registerSmsReceiver() {
        receiverRegistered = true
        smsReceiver.setOnReceiveSMSListener(this)
        val filter = IntentFilter("android.provider.Telephony.SMS_RECEIVED")
        // The high priority places this receiver early in the ordered SMS_RECEIVED broadcast.
        filter.priority = 1000
        registerReceiver(smsReceiver, filter) //注册广播接收器
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            unregisterReceiver(smsReceiver)
        }
        // Stops the countdown along with the activity.
        timeCount.cancel()
    }

    private fun showNoReceiveDialog() {
        val builder = YxAlertDialog.Builder(this)
        val view: View = LayoutInflater.from(this).inflate(R.layout.alert_dialog_text, null)
        builder.setTitle(R.string.no_receive_verifycode_question_title)
                .setCustomView(view)
                .setPositiveButton(R.string.i_know, null)
        // The message view comes from the custom layout; left gravity and scrolling movement let
        // the long cause text scroll inside the dialog.
        val tv: TextView = view.findViewById(R.id.message) as TextView
        tv.setText(R.string.no_receive_verifycode_cause)
        tv.gravity = Gravity.LEFT
        tv.movementMethod = ScrollingMovementMethod.getInstance()
        builder.create().show()
    }

    override fun setAccounts(accounts: MutableList<AccountDb>?) {

    }

    // CLEAR_TASK together with NEW_TASK empties the back stack so the main screen becomes the
    // root, and the password screen opens on top of it when needChangePwd is set.
    override fun startMain() {
        ARouter.getInstance().build("/app/mainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        HfsApp.setIsLogin(true)
        if (needChangePwd) {
            val intent = Intent(this, ChangePwdSafeActivity::class.java);
            intent.putExtra("isLogin", true)
            startActivity(intent)
        }
        finish()
    }

    // This LoginContract.View callback and the other empty ones do nothing here when
    // loginPresenter calls them.
    override fun startBindPhone() {

    }

    override fun startTimeCount() {
        timeCount.cancel()
        timeCount.start()
    }

    override fun showChangeBind(loginInfo: LoginInfo) {

    }

    override fun startBindWeChat(bindPhoneFlag: Boolean) {

    }

    override fun setNeedChangePwd(needChangePwd: Boolean) {
        this.needChangePwd = needChangePwd
    }

    override fun deleteAccount(account: AccountDb?) {

    }

    override fun unBindSuccess() {
        // After unbinding, the had-bound-WeChat flag is cleared and RESULT_OK tells the caller the unbind
        // succeeded.
        HfsCommonPref.setHadBoundWechat(false)
        setResult(Activity.RESULT_OK)
        finish()
    }

    // The token goes to WeChatSetPwdActivity under "token", and finishing drops this screen from
    // the back stack.
    override fun registerSuccess(token: String) {
        val intent = Intent(this, WeChatSetPwdActivity::class.java)
        intent.putExtra("token", token)
        startActivity(intent)
        finish()
    }

    // The code returned by binding is used as the token for loginWithToken, whose success path
    // ends in startMain.
    override fun bindSuccess(code: String) {
        loginPresenter.loginWithToken(code)
    }

    override fun showNotKedaAccountDialog() {
        TODO("not implemented")
    }

}
