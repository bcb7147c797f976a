package com.allalix.hfs.fudao.tools

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/** Disposes this subscription when the owner (activity or fragment) is destroyed. */
fun Disposable.bindLifecycle(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(DefaultLifeCycleObserver(this, Lifecycle.Event.ON_DESTROY))
}
