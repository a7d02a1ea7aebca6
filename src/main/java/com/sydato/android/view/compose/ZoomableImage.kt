/*
 * Shows a painter that fills its space, scaled to fit, and lets the user pinch-zoom it, while a
 * single tap calls onClick.
 */
package com.sydato.android.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun ZoomableImage(
    painter: Painter,
    onClick: () -> Unit,
) {
    // The zoom state is remembered across recompositions, and zooming stops at five times the
    // fitted size.
    val zoomState = rememberZoomState(maxScale = 5f)

    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .zoomable(
                zoomState,
                onTap = {
                    onClick()
                },
            ),
        contentScale = ContentScale.Fit
    )
}
