/*
 * Open property delegate holding a nullable value that starts as null and can be reassigned
 * freely; subclasses reach the stored value directly through the protected raw accessors.
 */
package com.allalix.hfs.fudao.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class NullableVar<T> : ReadWriteProperty<Any?, T?> {
    private var value: T? = null

    protected fun getValueRaw() = value

    protected fun setValueRaw(value: T?) {
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
    }
}
