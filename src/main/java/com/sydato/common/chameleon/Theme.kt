package com.sydato.common.chameleon

/**
 * A set of theme colours (ARGB ints) keyed by [ThemeColor].
 */
open class Theme : HashMap<ThemeColor, Int>()
