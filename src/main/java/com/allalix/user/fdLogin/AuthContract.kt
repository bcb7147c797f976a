/*
 * Pairs a presenter that requests a token with a view that receives either the token or a failure.
 */
package com.allalix.user.fdLogin

import com.allalix.hfs.base.BaseView

interface AuthContract {
    interface Presenter {
        fun requestToken()
    }

    interface View : BaseView {
        fun setToken(token: String)

        fun tokenFail()
    }
}
