/*
 * Shows a Material 3 confirm/dismiss dialog whose background, title and body text take their
 * colors from the app's ExtendedTheme palette.
 */
package com.sydato.android.view.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydato.android.R
import com.sydato.ui.compose.theme.ExtendedTheme

/**
 * When title is null, the title slot still exists but draws nothing. The dismiss label defaults to
 * the localized CANCEL string.
 */
@Composable
fun SimpleAlertDialog(
    title: String? = null,
    desc: String,
    confirmText: String,
    dismissText: String = stringResource(R.string.CANCEL),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onDismiss handles both the dismiss button and a back press or outside tap, so callers handle
    // every exit that is not a confirm in one place.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // Both button labels use the navbar icon color, not the dialog's text content
                // color.
                Text(
                    text = confirmText,
                    color = ExtendedTheme.colors.navbarIconPrimary
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    text = dismissText,
                    color = ExtendedTheme.colors.navbarIconPrimary
                )
            }
        },
        title = { if (title != null) Text(title) },
        text = { Text(desc) },
        containerColor = ExtendedTheme.colors.appBackground,
        titleContentColor = ExtendedTheme.colors.appBackgroundTextMain,
        textContentColor = ExtendedTheme.colors.appBackgroundTextMain,
    )
}
