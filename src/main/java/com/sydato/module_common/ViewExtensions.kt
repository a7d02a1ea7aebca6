/*
 * Provides text-setting helpers for views that are bound again and again: each writes only changed
 * text, and some also hide the view. Every extension has a plain twin with its own JVM name for
 * Java callers.
 */
package com.sydato.module_common

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Writes text only when it differs from what the view shows, so an EditText echoing its own state
 * keeps its cursor and does not fire its watchers again.
 */
fun TextView.setTextIfChanged(text: CharSequence?) {
    // The texts are compared as strings, so text with the same characters but different spans
    // counts as unchanged.
    if (this.text?.toString() != text?.toString()) {
        this.text = text
    }
}

/**
 * Without the new name, this function and the extension above compile to the same static method
 * signature and clash.
 */
@JvmName("setTextIfChangedOf")
fun setTextIfChanged(textView: TextView, text: CharSequence?) = textView.setTextIfChanged(text)

/**
 * Hides the view for a null text; otherwise shows it with the text.
 */
fun TextView.setTextIfChangedOrHideIfNull(text: CharSequence?) {
    visibility = if (text == null) View.GONE else View.VISIBLE
    if (text != null) setTextIfChanged(text)
}

@JvmName("setTextIfChangedOrHideIfNullOf")
fun setTextIfChangedOrHideIfNull(textView: TextView, text: CharSequence?) =
    textView.setTextIfChangedOrHideIfNull(text)

/**
 * Hides the view for a null or empty text; otherwise shows it with the text.
 */
fun TextView.setTextIfChangedOrHideIfNullOrEmpty(text: CharSequence?) {
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!text.isNullOrEmpty()) setTextIfChanged(text)
}

@JvmName("setTextIfChangedOrHideIfNullOrEmptyOf")
fun setTextIfChangedOrHideIfNullOrEmpty(textView: TextView, text: CharSequence?) =
    textView.setTextIfChangedOrHideIfNullOrEmpty(text)

/**
 * Whether the fragment is still attached to an activity that is neither finishing nor destroyed,
 * so a late callback may touch its views.
 */
fun isActivityAlive(fragment: Fragment): Boolean {
    // A detached fragment has no activity, so this returns false before the other checks.
    val activity = fragment.activity ?: return false
    return fragment.isAdded && !activity.isFinishing && !activity.isDestroyed
}
