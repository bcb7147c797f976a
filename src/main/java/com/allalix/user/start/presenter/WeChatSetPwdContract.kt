/*
 * Contract for the set-password screen: the presenter sets it, the view hears success.
 */
package com.allalix.user.start.presenter

import com.allalix.hfs.base.BaseView

interface WeChatSetPwdContract {
    interface View : BaseView {
        fun setPwdSuccess()
    }

    interface Presenter {
        fun setPwd(token: String, pwd: String)
    }
}
