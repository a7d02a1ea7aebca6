/*
 * Nullable property delegate whose value is reset to null one ttl after each write, with the reset
 * scheduled by a Timer on the given scope.
 */
package com.twilio.util

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope

fun <T> Delegates.expirableValue(scope: CoroutineScope, ttl: Duration): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    var value: T? = null
    private val timer= Timer(scope)

    override fun getValue(thisRef: Any?, property: KProperty<*>) = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
        // Drops the stored value once the ttl has elapsed.
        timer.schedule(ttl) {
            // Writes the field directly rather than through setValue, so clearing does not
            // schedule yet another timer.
            this.value = null
        }
    }
}
