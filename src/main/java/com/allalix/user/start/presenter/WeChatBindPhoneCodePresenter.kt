/*
 * Presenter for the code-entry step of binding a phone to a WeChat login. Each method shows
 * progress, runs one UserTask request, hands the subscription to the view through addDisposable,
 * and reports the result through view callbacks. The three code-sending methods share one flow:
 * success starts the countdown, code 4048 opens the CaptchaHelper dialog and repeats the same call
 * once the captcha is confirmed, and any other failure shows the server message. The two register
 * methods and checkVerifyCode call back only on success.
 */
package com.allalix.user.start.presenter

import com.allalix.hfs.base.BaseView
import com.allalix.hfs.utils.UmengEvent
import com.allalix.networkmodule.request.YxHttpResult
import com.allalix.networkmodule.rx.YxSubscriber
import com.allalix.user.CaptchaHelper
import com.allalix.user.UserTask
import com.allalix.yxrequest.YxResultChecker
import com.allalix.yxrequest.users.entity.CaptchaData
import com.allalix.yxrequest.users.entity.LoginInfo

import io.reactivex.functions.Action

class WeChatBindPhoneCodePresenter constructor(view: WeChatBindPhoneCodeContract.View, private val userTask: UserTask) : WeChatBindPhoneCodeContract.Presenter {
    val view: WeChatBindPhoneCodeContract.View
    /**
     * Built on first use, which can also be the first dismissCaptcha call after an ordinary
     * success. The cast throws ClassCastException if the view is not a BaseView.
     */
    val captchaHelper: CaptchaHelper by lazy {
        CaptchaHelper(view as BaseView)
    }

    init {
        this.view = view
    }

    override fun bindPhone(phone: String, verifyCode: String) {
        view.showProgress()
        // doFinally hides the progress indicator on success, on error and on disposal alike.
        view.addDisposable(userTask.sendNativeCaptchaAlt(phone, verifyCode).doFinally(Action {
            view.dismissProgress()
        }).subscribeWith(object : YxSubscriber<YxHttpResult<CaptchaData>>() {
            override fun onResult(result: YxHttpResult<CaptchaData>) {
                if (result.isSuccess) {
                    view.startTimeCount()
                } else {
                    // code 4048: show the captcha dialog and retry once it is confirmed
                    if (result.code == 4048) {
                        captchaHelper.showCaptcha(view.context(), phone, result, object : CaptchaHelper.OnVerifyConfirmListener {
                            override fun onVerify(phone: String, verifyCode: String) {
                                // Confirming the captcha calls bindPhone again with the new
                                // code, so each further 4048 opens another dialog and another
                                // request.
                                this@WeChatBindPhoneCodePresenter.bindPhone(phone, verifyCode)
                            }

                        })
                        // Only this sender logs an analytics event for the captcha prompt;
                        // unbindPhone and sendSmsCode do not.
                        UmengEvent.onEvent(view.context(), "uc_dl_wxdl_Prjyz")
                        // Returning here skips dismissCaptcha, so the dialog stays open until the
                        // user confirms it.
                        return
                    } else {
                        result.showMessage(view.context())
                    }
                }
                // Reached on success or on a failure other than 4048, so a dialog opened by an
                // earlier 4048 is closed once the repeated request gets past the captcha.
                captchaHelper.dismissCaptcha()
            }
        }))
    }

    /**
     * Same flow as bindPhone, but it calls sendNativeCaptcha and sends no analytics event.
     */
    override fun unbindPhone(phone: String, verifyCode: String) {
        view.showProgress()
        view.addDisposable(userTask.sendNativeCaptcha(phone, verifyCode).doFinally(Action {
            view.dismissProgress()
        }).subscribeWith(object : YxSubscriber<YxHttpResult<CaptchaData>>() {
            override fun onResult(result: YxHttpResult<CaptchaData>) {
                if (result.isSuccess) {
                    view.startTimeCount()
                } else {
                    if (result.code == 4048) {
                        captchaHelper.showCaptcha(view.context(), phone, result, object : CaptchaHelper.OnVerifyConfirmListener {
                            override fun onVerify(phone: String, verifyCode: String) {
                                this@WeChatBindPhoneCodePresenter.unbindPhone(phone, verifyCode)
                            }

                        })
                        return
                    } else {
                        result.showMessage(view.context())
                    }

                }
                captchaHelper.dismissCaptcha()
            }
        }))
    }

    /**
     * Same flow again, using sendNativeCaptchaRetry; a confirmed captcha re-enters sendSmsCode.
     */
    override fun sendSmsCode(phone: String, verifyCode: String) {
        view.showProgress()
        view.addDisposable(userTask.sendNativeCaptchaRetry(phone, verifyCode).doFinally(Action {
            view.dismissProgress()
        }).subscribeWith(object : YxSubscriber<YxHttpResult<CaptchaData>>() {
            override fun onResult(result: YxHttpResult<CaptchaData>) {
                if (result.isSuccess) {
                    view.startTimeCount()
                } else {
                    if (result.code == 4048) {
                        captchaHelper.showCaptcha(view.context(), phone, result, object : CaptchaHelper.OnVerifyConfirmListener {
                            override fun onVerify(phone: String, verifyCode: String) {
                                this@WeChatBindPhoneCodePresenter.sendSmsCode(phone, verifyCode)
                            }

                        })
                        return
                    } else {
                        result.showMessage(view.context())
                    }
                }
                captchaHelper.dismissCaptcha()
            }
        }))
    }

    /**
     * The flag is passed to bindPhoneWithWeChat unchanged, and the response goes through
     * YxResultChecker.transformer() before it reaches onResult.
     */
    override fun registerAccountWithFlag(phone: String, content: String, code: String, flag: Boolean) {
        view.showProgress()
        view.addDisposable(userTask.bindPhoneWithWeChat(phone, content, code, flag)
                .compose(YxResultChecker.transformer())
                .doFinally(Action { view.dismissProgress() })
                .subscribeWith(object : YxSubscriber<YxHttpResult<LoginInfo>>() {
                    override fun onResult(result: YxHttpResult<LoginInfo>) {
                        // If the login data is null, registerSuccess is never called, but
                        // doFinally still hides the progress indicator.
                        result.data?.let {
                            view.registerSuccess(it.token)
                        }
                    }
                }))
    }

    override fun registerAccount(phone: String, content: String, code: String) {
        view.showProgress()
        // There is no doFinally here, so on success the progress indicator stays visible and the
        // view must hide it after bindSuccess. Only the failure branch hides it.
        view.addDisposable(userTask.bindWeChatPhoneMsg(phone, content, code).subscribeWith(object : YxSubscriber<YxHttpResult<Any>>() {
            override fun onResult(result: YxHttpResult<Any>) {
                if (result.isSuccess) {
                    // The SMS code the user entered is passed on, not anything from the response.
                    view.bindSuccess(code)
                } else {
                    result.showMessage(view.context())
                    view.dismissProgress()
                }
            }
        }))
    }


    override fun checkVerifyCode(phone: String, code: String) {
        view.showProgress()
        view.addDisposable(userTask.checkPasswordMsg(phone, code).compose(YxResultChecker.transformer()).doFinally(Action { view.dismissProgress() })
        .subscribeWith(object : YxSubscriber<YxHttpResult<Any>>() {
            // The response body is ignored; every result that reaches onResult counts as success.
            override fun onResult(result: YxHttpResult<Any>) {
                view.unBindSuccess()
            }
        }))
    }

}
