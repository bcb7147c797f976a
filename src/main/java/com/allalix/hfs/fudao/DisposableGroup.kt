package com.allalix.hfs.fudao

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.functions.Consumer

/**
 * Subscribes a chain of RxBus event types and adds every subscription to one CompositeDisposable,
 * so they can all be disposed together.
 */
class DisposableGroup(private val bus: RxBus, private val compositeDisposable: CompositeDisposable) {
    private var scheduler: Scheduler? = null

    /**
     * Affects only subscribe2 calls made after it, and applies to each of them until it is called
     * again.
     */
    fun observeOn(observeOn: Scheduler): DisposableGroup {
        this.scheduler = observeOn
        return this
    }

    fun <T : Any> subscribe2(clazz: Class<T>, call: (T) -> Unit): DisposableGroup {
        // Without a scheduler, the callback runs on the thread that posted the event.
        if (scheduler != null) {
            bus.add(clazz)
                    .observeOn(scheduler!!)
                    .subscribe(Consumer { call(it) }).addTo(compositeDisposable)
        } else {
            bus.add(clazz)
                    .subscribe(Consumer { call(it) }).addTo(compositeDisposable)
        }
        return this
    }
}
