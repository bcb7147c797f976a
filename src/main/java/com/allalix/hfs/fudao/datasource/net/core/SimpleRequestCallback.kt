/*
 * Lets callers configure a RequestCallbackImpl in one lambda. The lambda runs once in the
 * constructor, so listeners are set before any event arrives, and every event is then delegated.
 */
package com.allalix.hfs.fudao.datasource.net.core

class SimpleRequestCallback<Result>(private val listener: (impl: RequestCallbackImpl<Result>) -> Unit) : RequestCallback<Result> {

    private val impl: RequestCallbackImpl<Result> = RequestCallbackImpl()

    init {
        listener.invoke(impl)
    }

    override fun onSuccess(result: Result) {
        impl.onSuccess(result)
    }

    override fun onFailure(code: Int, msg: String) {
        impl.onFailure(code, msg)
    }

    override fun onComplete() {
        impl.onComplete()
    }
}
