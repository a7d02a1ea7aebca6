/*
 * Compose colour helpers, and a side effect that paints the activity's status bar with the theme's
 * navigation bar colour.
 */
package com.sydato.android.view.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import com.sydato.ui.compose.theme.ExtendedTheme
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The colour with the given alpha (0 to 1). */
fun copyColor(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

/**
 * Gives the screen's status bar the theme's navigation bar colour, on each composition.
 */
@Composable
fun ThemeStatusBarSideEffect() {
    val activity = FragmentComponentManager.findActivity(LocalContext.current) as? Activity
    val color = ExtendedTheme.colors.navbarBgd
    // SideEffect runs after every successful composition, so the window follows theme changes. An
    // unspecified colour, or a context with no activity, leaves the bar as it is.
    SideEffect {
        if (activity != null && color != Color.Unspecified) {
            activity.window.statusBarColor = color.toArgb()
        }
    }
}
