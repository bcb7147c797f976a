/*
 * Disposes an Rx subscription when its lifecycle owner reaches a chosen event. onAny receives
 * every event and compares it with targetEvent, and nothing happens until the observer is added to
 * a Lifecycle.
 */
package com.allalix.hfs.fudao.tools

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable

class DefaultLifeCycleObserver(var disposable: Disposable, private val targetEvent: Lifecycle.Event) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
        // An already disposed subscription is skipped, and because disposable is a var, whichever
        // subscription it holds at that moment is the one disposed.
        if (event === targetEvent && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }
}
