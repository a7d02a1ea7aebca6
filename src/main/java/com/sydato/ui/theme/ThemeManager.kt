/*
 * A single process-wide holder: setCurrentTheme replaces THEME, and every later read sees the new
 * theme.
 */
package com.sydato.ui.theme

/**
 * Holds the theme of the current space for the whole app.
 */
object ThemeManager {

    /**
     * Empty until a space's theme is set; AppThemeUtil then falls back to the colour resources.
     */
    @JvmField
    var THEME: AppTheme = AppTheme()

    @JvmStatic
    fun setCurrentTheme(theme: AppTheme) {
        THEME = theme
    }
}
