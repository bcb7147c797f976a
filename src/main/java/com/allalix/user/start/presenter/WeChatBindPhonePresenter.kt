/*
 * Sends the SMS code that links a phone number to a WeChat login, using a bind request for a taken
 * number and a register request for a free one. sendCodeForScene looks the number up first and
 * hands off to sendBindMsg or sendRegisterMsg. Those two share one CaptchaHelper. When the server
 * answers with code 4048, the captcha dialog is shown, and its confirm callback re-runs the same
 * send method with the typed code. The dialog stays open across retries until a later answer
 * closes it.
 */
package com.allalix.user.start.presenter

import com.allalix.networkmodule.request.YxHttpResult
import com.allalix.networkmodule.rx.YxSubscriber
import com.allalix.user.CaptchaHelper
import com.allalix.user.UserTask
import com.allalix.yxrequest.users.entity.CaptchaData
import com.allalix.yxrequest.users.entity.MatchUserInfo

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class WeChatBindPhonePresenter(val view: WeChatBindPhoneContract.View,
                               private val userTask: UserTask) : WeChatBindPhoneContract.Presenter {
    /**
     * Built on first use and reused by both send paths, so a retry dismisses the same dialog that
     * was shown.
     */
    val captchaHelper by lazy {
        CaptchaHelper(view)
    }

    override fun sendBindMsg(phone: String, verifyCode: String) {
        view.showProgress()
        // Registered with the view through addDisposable; the doFinally below hides the progress
        // however the stream ends, including on dispose.
        view.addDisposable(userTask.sendNativeCaptchaAlt(phone, verifyCode)
            .doFinally(Action { view.dismissProgress() })
            .subscribeWith(object : YxSubscriber<YxHttpResult<CaptchaData>>() {
                override fun onResult(result: YxHttpResult<CaptchaData>) {
                    when {
                        // false marks the bind flow; sendRegisterMsg passes true to the same
                        // screen.
                        result.isSuccess -> view.startWeChatBindPhoneCode(phone, false)
                        result.code == 4048 -> {
                            captchaHelper.showCaptcha(view.context(), phone, result, object : CaptchaHelper.OnVerifyConfirmListener {
                                override fun onVerify(phone: String, verifyCode: String) {
                                    // Each confirm starts a new request with its own progress and
                                    // disposable.
                                    sendBindMsg(phone, verifyCode)
                                }
                            })
                            // Returning here skips dismissCaptcha so the dialog stays up for the
                            // answer; success and other failures fall through and close it.
                            return
                        }
                        else -> result.showMessage(view.context())
                    }
                    captchaHelper.dismissCaptcha()
                }

            })
        )
    }

    /**
     * Same flow as sendBindMsg but through sendNativeCaptcha, and a captcha retry re-enters this
     * method.
     */
    override fun sendRegisterMsg(phone: String, verifyCode: String) {
        view.showProgress()
        view.addDisposable(userTask.sendNativeCaptcha(phone, verifyCode)
            .doFinally(Action { view.dismissProgress() })
            .subscribeWith(object : YxSubscriber<YxHttpResult<CaptchaData>>() {
                override fun onResult(result: YxHttpResult<CaptchaData>) {

                    when {
                        result.isSuccess -> view.startWeChatBindPhoneCode(phone, true)
                        result.code == 4048 -> {
                            captchaHelper.showCaptcha(view.context(), phone, result, object : CaptchaHelper.OnVerifyConfirmListener {
                                override fun onVerify(phone: String, verifyCode: String) {
                                    sendRegisterMsg(phone, verifyCode)
                                }
                            })
                            return
                        }
                        else -> result.showMessage(view.context())
                    }
                    captchaHelper.dismissCaptcha()
                }

            })
        )
    }

    /**
     * No progress-dismiss action runs on every finish here, because on the send paths the progress
     * stays up into sendBindMsg or sendRegisterMsg.
     */
    override fun sendCodeForScene(type: Int, phone: String) {
        view.showProgress()
        // Only errors dismiss the progress here; successful branches either dismiss it themselves
        // or leave it to the send method they call.
        view.addDisposable(userTask.matchUser(type, phone)
            .doOnError(Consumer<Throwable> { view.dismissProgress() })
            .subscribeWith(object : YxSubscriber<YxHttpResult<MatchUserInfo>>() {
                override fun onResult(result: YxHttpResult<MatchUserInfo>) {
                    if (result.isSuccess) {
                        // If data is null nothing is shown and the progress dialog is dismissed.
                        result.data?.let {
                            // A taken number not yet bound to WeChat goes to binding, a taken and
                            // bound one only shows a toast, and a free number goes to registering.
                            if (it.isOccupied) {
                                if (!it.isBoundWechat) {
                                    //未被绑定
                                    sendBindMsg(phone, "")
                                } else {
                                    view.dismissProgress()
                                    view.showBindToast()
                                }
                            } else {
                                sendRegisterMsg(phone, "")
                            }
                        } ?: view.dismissProgress()
                    } else {
                        view.dismissProgress()
                        result.showMessage(view.context())
                    }
                }

            }))
    }


}
