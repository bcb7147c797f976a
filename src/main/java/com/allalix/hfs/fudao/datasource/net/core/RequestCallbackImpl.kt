/*
 * Forwards each callback event to an optional lambda set through the matching setter. An event
 * with no lambda set is ignored, and setting a lambda again replaces the old one.
 */
package com.allalix.hfs.fudao.datasource.net.core

class RequestCallbackImpl<Result> : RequestCallback<Result> {

    private var successListener: ((result: Result) -> Unit)? = null

    private var failureListener: ((code: Int, msg: String) -> Unit)? = null

    private var completeListener: (() -> Unit)? = null

    fun setSuccessListener(listener: (result: Result) -> Unit) {
        successListener = listener
    }

    fun setFailureListener(listener: (code: Int, msg: String) -> Unit) {
        failureListener = listener
    }

    fun setCompleteListener(listener: () -> Unit) {
        completeListener = listener
    }

    override fun onSuccess(result: Result) {
        successListener?.invoke(result)
    }

    /**
     * An override cannot redeclare defaults, so callers still get the interface defaults of
     * Int.MAX_VALUE and "".
     */
    override fun onFailure(code: Int, msg: String) {
        failureListener?.invoke(code, msg)
    }

    override fun onComplete() {
        completeListener?.invoke()
    }
}
