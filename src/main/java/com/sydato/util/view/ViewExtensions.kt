/*
 * Adds a one-shot global layout listener to the view's current ViewTreeObserver.
 */
package com.sydato.util.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs the action once, after the view's next layout, when its size is known.
 */
fun View.afterLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener is removed before the action runs, so the action runs once even if it
            // causes another layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}
