/*
 * Defines what every stack-pager page implements so the pager can pass on back presses, keyboard
 * state, and being shown or hidden.
 */
package com.sydato.android.home.view

/**
 * A page of the home screen's stack pager; the pager forwards the activity's back presses, keyboard
 * changes and the page's visibility to it.
 */
interface HomePage {

    /** Returns true when the page consumed the back press. */
    fun onBackPressed(): Boolean

    fun onKeyboardDeployed()

    fun onKeyboardDismissed()

    fun onPageVisible()

    fun onPageHidden()
}
