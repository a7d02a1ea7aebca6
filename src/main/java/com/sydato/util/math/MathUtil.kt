package com.sydato.util.math

/**
 * The value kept within min and max.
 */
fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
