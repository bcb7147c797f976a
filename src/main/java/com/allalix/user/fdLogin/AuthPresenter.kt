/*
 * Requests a token through the user task and reports it to the view on the main scheduler.
 * Progress is shown before the call and hidden after the stream terminates.
 */
package com.allalix.user.fdLogin

import com.allalix.networkmodule.request.YxHttpResult
import com.allalix.networkmodule.rx.YxSchedulers
import com.allalix.networkmodule.rx.YxSubscriber
import com.allalix.user.UserTask
import com.allalix.yxrequest.userRegister.entity.FdToken

class AuthPresenter(val view: AuthContract.View, val userTask: UserTask) : AuthContract.Presenter {
    override fun requestToken() {
        view.showProgress()
        view.addDisposable(
                userTask.getFdToken()
                        .observeOn(YxSchedulers.main())
                        .doAfterTerminate { view.dismissProgress() }
                        .subscribeWith(object : YxSubscriber<YxHttpResult<FdToken>>() {
                            override fun onNext(t: YxHttpResult<FdToken>) {
                                // Only a result code of 0 counts as success, and any other code
                                // calls tokenFail. If the code is 0 but the data is null, neither
                                // setToken nor tokenFail is called.
                                if (t.code == 0){
                                    t.getData()?.let { view.setToken(it.fdToken)}
                                } else {
                                    view.tokenFail()
                                }

                            }
                        })
        )
    }
}
