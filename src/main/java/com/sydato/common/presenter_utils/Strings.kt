/*
 * Looks up a string by resource id, either plain or filled with format arguments; ResourceStrings
 * reads the real resources.
 */
package com.sydato.common.presenter_utils

import androidx.annotation.StringRes

/**
 * String lookup for presenters, so they can be tested without Android resources.
 */
interface Strings {
    fun getString(@StringRes id: Int): String

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String
}
