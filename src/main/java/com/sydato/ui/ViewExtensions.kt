/*
 * Kotlin extensions on TextView and View. Three text setters skip writes that match the shown
 * text, and two of them also hide the view for missing text. A recursive walk pushes
 * ThemeManager.THEME into themeable views. The last function exposes that walk to Java under the
 * name applyChameleonThemeTo.
 */
package com.sydato.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.theme.NotAppThemeThemeable
import com.sydato.ui.theme.ThemeManager

/**
 * Writes text only when it differs from what the view shows, so an EditText echoing its own state
 * keeps its cursor and does not fire its watchers again.
 */
fun TextView.setTextIfChanged(text: CharSequence?) {
    // The texts are compared as plain strings, so styled text with the same characters counts as
    // unchanged and its spans are not replaced.
    if (this.text?.toString() != text?.toString()) {
        this.text = text
    }
}

/**
 * Hides the view for a null text; otherwise shows it with the text.
 */
fun TextView.setTextIfChangedOrHideIfNull(text: CharSequence?) {
    // For a null text the view is only hidden; the old text stays in place behind it.
    visibility = if (text == null) View.GONE else View.VISIBLE
    if (text != null) setTextIfChanged(text)
}

/**
 * Hides the view for an empty or null text; otherwise shows it with the text.
 */
fun TextView.setTextIfChangedOrHideIfEmptyOrNull(text: CharSequence?) {
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!text.isNullOrEmpty()) setTextIfChanged(text)
}

/**
 * Gives the current space theme to this view and every themeable view inside it, except inside
 * views that keep their own colours. Does nothing while no space theme is set.
 */
fun View.applyChameleonTheme() {
    val theme = ThemeManager.THEME
    if (theme.isEmpty() || this is NotAppThemeThemeable) return
    if (this is AppThemeThemeable) applyTheme(theme)
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).applyChameleonTheme()
    }
}

@JvmName("applyChameleonThemeTo")
fun applyChameleonTheme(view: View) = view.applyChameleonTheme()
