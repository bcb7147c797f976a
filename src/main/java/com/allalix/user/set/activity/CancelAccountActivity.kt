/*
 * Shows an account-cancellation screen whose submit button stays disabled until the user ticks a
 * confirmation box, and then asks the presenter to cancel the account. The presenter reports back
 * through onCancelSuccess, which shows a toast and sends the user to the login screen.
 */
package com.allalix.user.set.activity

import android.os.Bundle
import com.allalix.hfs.HfsApp
import com.allalix.hfs.base.BaseActivity
import com.allalix.user.R
import com.allalix.user.set.presenter.AccountContract
import com.allalix.user.set.presenter.CancelAccountPresenter
import com.allalix.utils.extensions.onClick
import kotlinx.android.synthetic.main.activity_cancel_account.*

class CancelAccountActivity : BaseActivity(), AccountContract.CancelAccountView {
    internal lateinit var cancelAccountPresenter: AccountContract.CancelAccountPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_account)
        cancelAccountPresenter = CancelAccountPresenter(this)
        confirmCheckIv.isSelected = false
        // Starts disabled, so the first tap on the confirmation row both selects the box and
        // enables submit.
        commitBtn.isEnabled = false
        confirmLayout.onClick {
            confirmCheckIv.isSelected = !confirmCheckIv.isSelected
            commitBtn.isEnabled = confirmCheckIv.isSelected
        }
        commitBtn.onClick {
           cancelAccountPresenter.cancelAccount()
        }
    }


    override fun onCancelSuccess() {
        toast("注销成功")
        HfsApp.getInstance().intentHelp.startLogin(this,false)
    }

}
