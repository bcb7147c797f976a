/*
 * Sets a password for a token-verified account and reports back: success calls setPwdSuccess, any
 * other result shows its message.
 */
package com.allalix.user.start.presenter

import com.allalix.networkmodule.request.YxHttpResult
import com.allalix.networkmodule.rx.YxSubscriber
import com.allalix.user.UserTask
import com.allalix.yxrequest.YxResultChecker

import io.reactivex.functions.Action

class WeChatSetPwdPresenter(val view: WeChatSetPwdContract.View,
                            val userTask: UserTask) : WeChatSetPwdContract.Presenter {

    override fun setPwd(token: String, pwd: String) {
        // The response passes through YxResultChecker's transformer before onResult; doFinally
        // hides the progress however the stream ends.
        view.addDisposable(userTask.verifyTokenPwd(token, pwd)
            .compose(YxResultChecker.create())
            .doFinally(Action { view.dismissProgress() })
            .subscribeWith(object : YxSubscriber<YxHttpResult<Any>>() {
                override fun onResult(result: YxHttpResult<Any>) {
                    if(result.isSuccess) {
                        view.setPwdSuccess()
                    } else {
                        result.showMessage(view.context())
                    }
                }

            }))
    }
}
