/*
 * Shows an indeterminate circular progress indicator centered in all the space its parent allows.
 */
package com.sydato.android.view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CenteredLoadingSpinner() {
    // fillMaxSize takes the whole area first, then wrapContentSize shrinks the content to its own
    // size and centers it within that area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(align = Alignment.Center)
    ) {
        CircularProgressIndicator()
    }
}
