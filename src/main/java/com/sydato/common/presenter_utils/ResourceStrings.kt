/*
 * Implements Strings by delegating to Resources.
 */
package com.sydato.common.presenter_utils

import android.content.res.Resources

/**
 * Strings read from the app's resources.
 */
class ResourceStrings(private val resources: Resources) : Strings {
    override fun getString(id: Int): String = resources.getString(id)

    /**
     * The spread operator passes the format arguments on as separate varargs, not as one array.
     */
    override fun getString(id: Int, vararg formatArgs: Any): String = resources.getString(id, *formatArgs)
}
