/*
 * Adds a Flowable subscribe helper that delivers on the Android main thread and runs a finally
 * action, with no-op defaults except for errors, which go to the handler stored in YxBase.
 */
package com.allalix.base

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

val onNextStub: (Any) -> Unit = {}

/**
 * Reads YxBase.handler only when an error arrives; if no handler was set by then, the lateinit
 * access throws instead.
 */
val onErrorStub: (Throwable) -> Unit = { YxBase.handler.onRxJavaError(it) }

val onCompleteStub: () -> Unit = {}

val onFinallyStub: () -> Unit = {}

fun <T : Any> Flowable<T>.uiSubscribeBy(onError: (Throwable) -> Unit = onErrorStub,
                                        onComplete: () -> Unit = onCompleteStub,
                                        onFinally: () -> Unit = onFinallyStub,
                                        onNext: (T) -> Unit = onNextStub): Disposable {
    // observeOn comes first so onNext, onError and onComplete run on the main thread; doFinally
    // then fires once after termination or disposal.
    return this.observeOn(AndroidSchedulers.mainThread())
            .doFinally(onFinally)
            .subscribeBy(onError = { onError(it) }, onComplete = onComplete, onNext = onNext)
}
