/*
 * Callback for a request: a result, or a failure code and message, plus completion.
 */
package com.allalix.hfs.fudao.datasource.net.core

interface RequestCallback<in Result>{
    fun onSuccess(result: Result)
    fun onFailure(code: Int = Int.MAX_VALUE, msg: String = "")
    fun onComplete()
}
