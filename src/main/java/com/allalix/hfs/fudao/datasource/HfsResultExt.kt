package com.allalix.hfs.fudao.datasource

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Runs mapper on a successful result before passing it on; with post it runs only once the result
 * carries data, without it also on an empty one (to fill in the data). Failed results pass through.
 */
fun <T> Flowable<HfsResult<T>>.onSuccess(post: Boolean = true, mapper: (HfsResult<T>) -> Unit = {}): Flowable<HfsResult<T>> =
    map {
        if (it.success && (!post || it.data != null)) mapper(it)
        it
    }

/**
 * Maps a successful result's payload with block; a failed one, and with post an empty one, keeps
 * its code and message and carries default.
 */
fun <T, R> Flowable<HfsResult<T>>.mapSuccessOr(default: R, post: Boolean = true, block: (HfsResult<T>) -> R): Flowable<HfsResult<R>> =
    map {
        if (it.success && (!post || it.data != null)) HfsResult(it.code, it.msg, block(it))
        else HfsResult(it.code, it.msg, default)
    }

/**
 * For paged loads: a failed page becomes an error, so the pager keeps its offset and can retry.
 */
fun <T> Flowable<HfsResult<T>>.filterLoadMore(): Flowable<HfsResult<T>> =
    map { if (it.success) it else throw IllegalStateException(it.msg ?: "load failed: ${it.code}") }

/**
 * Subscribes on the main thread: onSuccess gets the data of a successful result, onFail a failed
 * result, onError a thrown error, and onFinish runs after any of them.
 */
fun <T> Flowable<HfsResult<T>>.subscribeUi(onError: (Throwable) -> Unit = {},
                                          onFinish: () -> Unit = {},
                                          onFail: (HfsResult<T>) -> Unit = {},
                                          onSuccess: (T) -> Unit = {}): Disposable =
    observeOn(AndroidSchedulers.mainThread())
        .doFinally(onFinish)
        .subscribe({ if (it.success) onSuccess(it.data as T) else onFail(it) }, onError)
