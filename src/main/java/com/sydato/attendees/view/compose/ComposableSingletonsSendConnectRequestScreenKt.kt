package com.sydato.attendees.view.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.sydato.common.R
import com.sydato.ui.compose.theme.ExtendedTheme

import java.util.Locale

/**
 * Shared composable lambdas used by the send connect request screen.
 */
object ComposableSingletonsSendConnectRequestScreenKt {

    // Placeholder text of the connection request message field
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.CONNECTION_REQUEST_MESSAGE_HINT),
            color = ExtendedTheme.colors.rowTextSub,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // Title of the screen
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.CONNECTION_REQUEST),
            style = MaterialTheme.typography.titleMedium
        )
    }

    // Close icon
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            stringResource(R.string.CLOSE)
        )
    }

    // Label of the send button
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        val buttonText = stringResource(R.string.SEND).uppercase(Locale.ROOT)
        Text(
            text = buttonText,
            color = ExtendedTheme.colors.buttonFlatText,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
