/*
 * Holds a property's non-null value in an atomic reference, so threads read a fully published
 * value; reading before any write throws IllegalStateException naming the property.
 */
package com.twilio.util

import kotlinx.atomicfu.atomic
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class AtomicNotNullVar<T : Any> : ReadWriteProperty<Any?, T> {

    private val valueRef = atomic<T?>(null)

    private var value by valueRef

    override fun getValue(thisRef: Any?, property: KProperty<*>) =
        value ?: error("Property ${property.name} should be initialized before get.")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
