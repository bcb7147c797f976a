/*
 * Declares the view callback and presenter call for cancelling the account.
 */
package com.allalix.user.set.presenter

import com.allalix.hfs.base.BaseView

interface AccountContract {

    interface CancelAccountView : BaseView {
        fun onCancelSuccess()
    }

    interface CancelAccountPresenter {
        fun cancelAccount()
    }
}
