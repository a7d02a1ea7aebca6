/*
 * Shows a fixed, localized message for a search that returned nothing. It fills the space it is
 * given and places the text at the top center, using the theme's input-text color and the large
 * body style.
 */
package com.sydato.android.view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydato.android.R
import com.sydato.ui.compose.theme.ExtendedTheme

@Composable
fun NoResultsFoundView() {
    // Padding is applied after fillMaxSize, so the message sits 32 dp below the top of the filled
    // area rather than being centered vertically.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Text(
            text = stringResource(R.string.NO_SEARCH_RESULTS),
            color = ExtendedTheme.colors.inputText,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
