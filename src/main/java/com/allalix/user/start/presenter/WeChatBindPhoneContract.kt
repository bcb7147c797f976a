/*
 * Contract between the phone-entry screen and its presenter: sending codes, bind and register
 * messages, and moving on to code entry.
 */
package com.allalix.user.start.presenter

import com.allalix.hfs.base.BaseView

interface WeChatBindPhoneContract {
    interface View : BaseView {
        fun showBindToast()
        fun startWeChatBindPhoneCode(phone: String,second : Boolean)
    }

    interface Presenter {
        fun sendCodeForScene(scene: Int, phone: String)
        fun sendBindMsg(phone: String, verifyCode: String)
        fun sendRegisterMsg(phone: String, verifyCode: String)
    }
}
