/*
 * Any view implementing this must recolour itself from the given theme each time the method is
 * called.
 */
package com.sydato.ui.theme;

/**
 * A view that colours itself from the space theme. The activity's inflater calls applyTheme on
 * each such view it inflates, and again when the theme changes.
 */
public interface AppThemeThemeable {
    void applyTheme(AppTheme theme);
}
