/*
 * Gives presenters Rx subscription helpers that deliver callbacks on the view's UI scheduler, run
 * a finally callback, and add each subscription to the view's composite disposable, so clearing
 * that composite stops them all. The result-wrapper variant also unpacks each item, sending
 * successful data to onNext and any other code to onFail.
 */
package com.allalix.base

import com.allalix.network.YxHttpResult
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

interface BasePresenter<V : BaseView<*>> : YxBasePresenter<V> {

    /**
     * Because doFinally sits after observeOn, onFinally runs after onError or onComplete, and also
     * when the subscription is disposed.
     */
    fun Completable.uiSubscribeBy(
            onError: (Throwable) -> Unit = onErrorStub,
            onComplete: () -> Unit = onCompleteStub,
            onFinally: () -> Unit = onFinallyStub
    ): Disposable = observeOn(view.uiScheduler())
            .doFinally(onFinally)
            .subscribeBy(onError = onError, onComplete = onComplete)
            .addTo(view.compositeDisposable())

    fun <T : Any> Flowable<T>.normalUiSubscribeBy(
            onError: (Throwable) -> Unit = onErrorStub,
            onComplete: () -> Unit = onCompleteStub,
            onFinally: () -> Unit = onFinallyStub,
            onNext: (T) -> Unit = onNextStub
    ): Disposable = observeOn(view.uiScheduler())
            .doFinally(onFinally)
            .subscribeBy(onError = onError, onComplete = onComplete, onNext = onNext)
            .addTo(view.compositeDisposable())

    fun <T : Any, R : YxHttpResult<T>> Flowable<R>.uiSubscribeBy(
            onError: (Throwable) -> Unit = onErrorStub,
            onComplete: () -> Unit = onCompleteStub,
            onFinally: () -> Unit = onFinallyStub,
            onFail: (R) -> Unit = {},
            onNext: (T) -> Unit = onNextStub
    ): Disposable = observeOn(view.uiScheduler())
            .doFinally(onFinally)
            .subscribeBy(onError = onError, onComplete = onComplete, onNext = {
                /*保证data为非空*/
                if (it.code == 0) {
                    // Code 0 counts as success; a null data there throws inside onNext, which the
                    // lambda subscriber reports to onError.
                    onNext(it.data!!)
                } else {
                    onFail(it)
                }
            })
            .addTo(view.compositeDisposable())
}
