package com.allalix.hfs.fudao

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

/**
 * Process-wide event bus: post sends an event to current subscribers, and add filters the stream
 * by class.
 */
object RxBus{
    /**
     * Serialized so posts from several threads are delivered one at a time. A PublishRelay does
     * not replay, so events posted before a subscription are missed.
     */
    private val mBus: Relay<Any> = PublishRelay.create<Any>().toSerialized()
    fun post(event: Any){
        mBus.accept(event)
    }
    fun <T: Any> add(clazz: Class<T>):
            Flowable<T> =
            mBus.ofType(clazz).toFlowable(BackpressureStrategy.BUFFER)

    fun createGroup(compositeDisposable: CompositeDisposable): DisposableGroup =
        DisposableGroup(this, compositeDisposable)
}
