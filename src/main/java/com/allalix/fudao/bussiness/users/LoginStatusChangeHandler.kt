/*
 * Routes login status events from the RxBus to LoginStateUtils: a login resets its state and a
 * logout runs its logout step. Each call to register adds one more subscription, so an event is
 * handled once per call.
 */
package com.allalix.fudao.bussiness.users

import com.allalix.hfs.fudao.RxBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

object LoginStatusChangeHandler {

    fun register() {
        RxBus.add(LoginStatusChangeEvent::class.java)
                .subscribe({
                    // An event matching neither branch is ignored.
                    when (it) {
                        LoginStatusChangeEvent.loggedIn -> {
                            LoginStateUtils.reset()
                        }
                        LoginStatusChangeEvent.loggedOut -> {
                            LoginStateUtils.logout()
                        }
                    }
                })
                .addTo(CompositeDisposable())
    }
}
