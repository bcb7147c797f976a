/*
 * Factories creating a new delegate per call, so properties never share state.
 */
package com.allalix.hfs.fudao.extensions

object DelegatesExt {
    fun <T> notNullSingleInstance(): NotNullSingleInstance<T> {
        return NotNullSingleInstance()
    }

    fun <T> nullableVar(): NullableVar<T> {
        return NullableVar<T>()
    }
}
