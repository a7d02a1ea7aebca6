/*
 * Draws one full-width section header row from a header item, showing its text in a small title
 * style on the theme's list-header background and text colours.
 */
package com.sydato.android.feature.interact.tag_sesion.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sydato.android.feature.interact.tag_sesion.model.TagSessionItem
import com.sydato.ui.compose.theme.ExtendedTheme

@Composable
fun TagSessionHeader(item: TagSessionItem.Header) {
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Background is applied before padding, so the header colour also fills the 16dp
        // horizontal and 8dp vertical inset around the text.
        Box(
            modifier = Modifier
                .background(ExtendedTheme.colors.listHeaderBgd)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Start alignment follows layout direction, so the text sits at the right edge in
            // right-to-left locales.
            Text(
                text = item.text,
                color = ExtendedTheme.colors.listHeaderText,
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.Start,
            )
        }
    }
}
