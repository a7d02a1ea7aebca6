package com.sydato.ui.compose.theme

import androidx.compose.runtime.Composable

/**
 * Access to the app's extended theme values.
 */
object ExtendedTheme {
  /**
   * Extended colors provided through [LocalExtendedColors].
   */
  val colors: ExtendedColors @Composable get() = LocalExtendedColors.current
}
