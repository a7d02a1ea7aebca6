/*
 * Exposes AtomicNotNullVar as a Delegates extension for property delegation.
 */
package com.twilio.util

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

fun <T: Any> Delegates.atomicNotNull() : ReadWriteProperty<Any?, T> = AtomicNotNullVar()
