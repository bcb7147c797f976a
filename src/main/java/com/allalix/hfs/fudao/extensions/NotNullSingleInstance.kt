/*
 * Property delegate that accepts one non-null assignment: a read before it throws, and any
 * assignment after it throws.
 */
package com.allalix.hfs.fudao.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullSingleInstance<T> : ReadWriteProperty<Any?, T> {
    private var value: T? = null
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("${property.name} not initialized")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Assigning null leaves the slot empty, so a later assignment is still accepted.
        this.value = if (this.value == null) {
            value
        } else {
            throw IllegalStateException("${property.name} already initialized")
        }
    }
}
