/*
 * Presents account-and-security actions: binding a phone for WeChat login, binding WeChat, and
 * loading related students. Each call starts a request through UserTask or UserCenterTask and
 * registers it with addDisposable from BasePresenter. The result code is then routed to a callback
 * on the AccountView. The two bind calls show progress before the request and dismiss it in
 * doFinally, whether the request succeeds or fails.
 */
package com.allalix.user.set.presenter

import com.allalix.hfs.HfsCommonPref
import com.allalix.hfs.base.BasePresenter
import com.allalix.hfs.mine.contract.UserCenterContract
import com.allalix.networkmodule.request.YxHttpResult
import com.allalix.networkmodule.rx.YxSubscriber
import com.allalix.user.CaptchaHelper
import com.allalix.user.UserTask
import com.allalix.user.mine.task.UserCenterTask
import com.allalix.utils.ToastUtils
import com.allalix.yxrequest.userCenter.entity.RelatedStudents
import com.allalix.yxrequest.userRegister.entity.BindWeChatUserInfo
import com.allalix.yxrequest.users.entity.CaptchaData

class AccountAndSafePresenter(
    private val accountView: UserCenterContract.AccountView,
    private val userTask: UserTask = UserTask(),
    private val userCenterTask: UserCenterTask = UserCenterTask(),
    private val captchaHelper: CaptchaHelper = CaptchaHelper(accountView)
) : BasePresenter(accountView.getRxManager()), UserCenterContract.AccountPersenter {

    /**
     * Both arguments must be non-null, since the !! operators throw NullPointerException
     * otherwise. Result code 4048 brings up a captcha whose onVerify callback calls bindPhone
     * again with the ticket and random string. That branch returns early, so the captcha stays
     * shown; success and any other code reach dismissCaptcha.
     */
    override fun bindPhone(phoneNo: String?, weChatCode: String?) {
        accountView.showProgress()
        addDisposable(userTask.sendNativeCaptchaRetry(phoneNo!!, weChatCode!!)
            .doFinally { accountView.dismissProgress() }
            .subscribeWith(object : YxSubscriber<YxHttpResult<CaptchaData>>(){
                override fun onSuccess(result: YxHttpResult<CaptchaData>) {
                    if(result.isSuccess()){
                        accountView.startWeChatBindPhoneCode()
                    }else if (result.code == 4048) {
                        captchaHelper.showCaptcha(accountView.context(), phoneNo, result,
                            object : CaptchaHelper.OnVerifyConfirmListener {
                                override fun onVerify(ticket: String?, randStr: String?) {
                                    bindPhone(ticket, randStr)
                                }
                            })
                        return
                    } else {
                        result.showMessage(accountView.context())
                    }
                    captchaHelper.dismissCaptcha()
                }
            }))
    }

    /**
     * code must be non-null. Success and code 4098 both record the bound flag and turn the WeChat
     * state on, with 4098 also showing a toast. Code 4099 passes result.data to changeBind, and
     * any other code shows the server message.
     */
    override fun bindWeChat(code: String?, force: Boolean) {
        accountView.showProgress()
        addDisposable(userTask.bindWeChat(code!!, force)
            .doFinally { accountView.dismissProgress() }
            .subscribeWith(object : YxSubscriber<YxHttpResult<BindWeChatUserInfo>>() {
                override fun onSuccess(result: YxHttpResult<BindWeChatUserInfo>) {
                    if (result.isSuccess()) {
                        // Binding succeeded, so the had-bound-WeChat flag and the WeChat state are both set.
                        HfsCommonPref.setHadBoundWechat(true)
                        accountView.setWeChatState(true)

                    } else if (result.code == 4099) {
                        accountView.changeBind(result.data)
                    } else if (result.code == 4098) { // 该微信已绑定此账号
                        ToastUtils.show(accountView.context(), "该账号已绑定微信")
                        HfsCommonPref.setHadBoundWechat(true)
                        accountView.setWeChatState(true)
                    } else {
                        result.showMessage(accountView.context())
                    }
                }
            }))
    }

    /**
     * 获取关联的学生列表
     */
    override fun loadBindState() {
        // Unlike the bind calls, this shows no progress indicator, and a failed result is ignored
        // without any message.
        addDisposable(userCenterTask.getRelatedStudents()
            .subscribeWith(object : YxSubscriber<YxHttpResult<List<RelatedStudents>>>(){
                override fun onSuccess(result: YxHttpResult<List<RelatedStudents>>) {
                    if (result.isSuccess ) {
                        accountView.onGetChildren(result.data)
                    }
                }
            }))
    }
}
