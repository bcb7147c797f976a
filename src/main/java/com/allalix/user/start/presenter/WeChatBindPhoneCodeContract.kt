/*
 * Declares the view callbacks and presenter requests for binding, unbinding or registering a phone
 * number with an SMS code. bindSuccess and registerSuccess hand the view a session id, and
 * startTimeCount is a separate view callback with no arguments.
 */
package com.allalix.user.start.presenter

import com.allalix.hfs.base.BaseView

interface WeChatBindPhoneCodeContract {

    interface View: BaseView {
        fun unBindSuccess()

        fun bindSuccess(sessionId: String)

        fun registerSuccess(sessionId: String)

        fun startTimeCount()
    }

    interface Presenter {

        fun unbindPhone(phoneNum: String, code: String)

        fun bindPhone(phoneNum: String, code: String)

        fun registerAccount(phoneNum: String, code: String, bindingToken: String)

        fun sendSmsCode(phoneNum: String, token: String)

        fun checkVerifyCode(phone: String, code: String)

        fun registerAccountWithFlag(phoneNum: String, code: String, bindingToken: String,
                                    isRegister: Boolean)

    }
}
