/*
 * Provides a primary-colored button with 16 dp rounded corners that shows caller-supplied text and
 * hands each click to the caller's callback. A preview shows it with sample text and an empty
 * click handler.
 */
package com.sydato.android.view.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydato.ui.compose.theme.ExtendedTheme

@Composable
fun RoundedCornerButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = { onClick() },
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ExtendedTheme.colors.buttonPrimaryBgd
        )
    ) {
        Text(
            text = text,
            color = ExtendedTheme.colors.buttonPrimaryText,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Preview(showBackground = true)
@Composable
fun RoundedCornerButtonPreview() {
    RoundedCornerButton("Click Me") {
        // Add a click handler here if needed for preview interaction,
        // but typically previews don't need to do anything with the callback.
    }
}
