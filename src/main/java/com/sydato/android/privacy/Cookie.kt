/*
 * A cookie value paired with its URL; open for subclassing.
 */
package com.sydato.android.privacy

open class Cookie(val url: String, val value: String)
