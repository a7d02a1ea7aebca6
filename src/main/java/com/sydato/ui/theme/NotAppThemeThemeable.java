package com.sydato.ui.theme;

/**
 * Marks a view whose subtree keeps its own colours: theming stops at it.
 */
public interface NotAppThemeThemeable {
}
