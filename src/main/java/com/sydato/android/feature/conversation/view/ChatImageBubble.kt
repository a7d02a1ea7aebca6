/*
 * Shows an image message inside a conversation. While the URL is still null it shows a spinner
 * placeholder and asks the caller to fetch the URL. Once a URL is present, Coil loads it and the
 * bubble shows a plain placeholder, the clickable image or an error icon, depending on the painter
 * state. All three views share the same box: width/height aspect ratio, rounded corners and a
 * 0.9-alpha background. For example, 400×300 gives a ratio of about 1.33.
 */
package com.sydato.android.feature.conversation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Scale

import com.sydato.android.R
import com.sydato.android.view.compose.copyColor
import com.sydato.ui.compose.theme.ExtendedTheme
import com.twilio.conversations.Message

@Composable
fun ChatImageBubble(
    id: String,
    height: Int,
    width: Int,
    imageUrl: String?,
    message: Message,
    modifier: Modifier,
    onImageClicked: () -> Unit,
    onImageFetch: (id: String, message: Message) -> Unit,
) {
    // Request the image URL while it is still unknown
    LaunchedEffect(imageUrl) {
        // The effect is keyed on imageUrl, so it runs on first composition and again on each URL
        // change. When the URL turns non-null the effect reruns but does nothing, so the caller
        // only gets a fetch request while no URL is known.
        if (imageUrl == null) {
            onImageFetch(id, message)
        }
    }

    if (imageUrl == null) {
        ChatImageLoading(modifier, width, height)
    } else {
        val context = LocalContext.current
        // Scale.FIT keeps the whole image within the target bounds, and crossfade fades the loaded
        // image in over the placeholder.
        val imageRequest = ImageRequest.Builder(context)
            .data(imageUrl)
            .scale(Scale.FIT)
            .crossfade(true)
            .build()
        val painter = rememberAsyncImagePainter(imageRequest)
        // Coil exposes the painter state as a flow. Collecting it as Compose state makes the when
        // below recompose whenever loading progresses.
        val state by painter.state.collectAsState()

        // Only Success is clickable. Loading and Empty share a box without a spinner, and every
        // remaining state, Error in practice, falls to the error icon.
        when (state) {
            is AsyncImagePainter.State.Success ->
                androidx.compose.foundation.Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = modifier.aspectRatio(width.toFloat() / height)
                        .clickable(onClick = onImageClicked).clip(RoundedCornerShape(chatBubbleRoundedCornersSize))
                )
            is AsyncImagePainter.State.Loading, AsyncImagePainter.State.Empty -> Box(
                modifier = modifier.aspectRatio(width.toFloat() / height).clip(RoundedCornerShape(chatBubbleRoundedCornersSize))
                    .background(copyColor(ExtendedTheme.colors.appBackground, 0.9f))
            )
            else ->  ChatImageBubbleError(modifier, height, width)
        }
    }
}

@Composable
fun ChatImageBubbleError(modifier: Modifier, height: Int, width: Int) {
    Box(
        modifier = modifier.aspectRatio(width.toFloat() / height).clip(RoundedCornerShape(chatBubbleRoundedCornersSize))
            .background(copyColor(ExtendedTheme.colors.appBackground, 0.9f))
    ) {
        // The alert icon is centred and tinted with the background colour at 0.8 alpha, so it
        // stands out only slightly from the 0.9 box behind it.
        Image(
            painter = painterResource(id = R.drawable.ic_alert_filled_24),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(copyColor(ExtendedTheme.colors.appBackground, 0.8f))
        )
    }
}

@Composable
private fun ChatImageLoading(modifier: Modifier, width: Int, height: Int) {
    Box(
        modifier = modifier.aspectRatio(width.toFloat() / height).clip(RoundedCornerShape(chatBubbleRoundedCornersSize))
            .background(copyColor(ExtendedTheme.colors.appBackground, 0.9f))
    ) {
        // fillMaxSize followed by wrapContentSize centres the spinner at its natural size inside
        // the aspect-ratio box.
        Box(
            modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)
        ) {
            CircularProgressIndicator(
                color = copyColor(ExtendedTheme.colors.appBackground, 0.8f)
            )
        }
    }
}
