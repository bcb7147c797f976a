/*
 * Cancels the user's account through UserTask, showing progress around the request and reporting
 * success to the view.
 */
package com.allalix.user.set.presenter

import com.allalix.hfs.base.BasePresenter
import com.allalix.networkmodule.request.YxHttpResult
import com.allalix.networkmodule.rx.YxSubscriber
import com.allalix.user.UserTask

class CancelAccountPresenter(
    private val view: AccountContract.CancelAccountView,
    private val userTask: UserTask = UserTask()
) : BasePresenter(view.getRxManager()), AccountContract.CancelAccountPresenter {
    /**
     * Progress is dismissed in doFinally on success or error. A non-success result shows the
     * server message instead of calling onCancelSuccess.
     */
    override fun cancelAccount() {
        view.showProgress()
        addDisposable(userTask.cancelAccount()
            .doFinally { view.dismissProgress() }
            .subscribeWith(object : YxSubscriber<YxHttpResult<Any>>() {
                override fun onSuccess(result: YxHttpResult<Any>) {
                    if (result.isSuccess()) {
                        view.onCancelSuccess()
                    } else {
                        result.showMessage(view.context())
                    }
                }
            }))
    }
}
