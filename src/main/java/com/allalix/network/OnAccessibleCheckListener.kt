/*
 * Turns a YxHttpResult into an AccessibleCheckResult. NetworkConfig.Builder hands it to
 * AccessibleCheckInterceptor.
 */
package com.allalix.network

interface OnAccessibleCheckListener {
    fun check(result: YxHttpResult<Any>): AccessibleCheckResult
}
