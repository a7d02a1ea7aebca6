/*
 * Renders an indeterminate circular progress indicator for paging, tinted with the theme's primary
 * navbar icon color. A preview shows the spinner on its own.
 */
package com.sydato.android.view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydato.ui.compose.theme.ExtendedTheme

@Composable
fun PagingSpinner() {
    // wrapContentSize centers the box within its constraints while the box stays as small as the
    // indicator plus 16 dp padding, so TopStart leaves the indicator where it is.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .wrapContentSize(Alignment.Center),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(
            color = ExtendedTheme.colors.navbarIconPrimary,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PagingSpinnerPreview() {
    PagingSpinner()
}
