/*
 * Draws a full-width, one-dp horizontal line filled with the extended theme's rowKeyline colour,
 * so the line follows the current theme.
 */
package com.sydato.ui.compose.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydato.ui.compose.theme.ExtendedTheme

@Composable
fun GbKeyLine() {
  Spacer(
    Modifier
      .fillMaxWidth()
      .height(1.dp)
      .background(ExtendedTheme.colors.rowKeyline)
  )
}
