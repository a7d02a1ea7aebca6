/*
 * Renders one feed entry as a tappable row: an optional rounded thumbnail loaded asynchronously
 * with Coil, then a column holding the title and the date subtitle. Tapping passes the item to its
 * own onClicked callback, so the caller decides what happens. A null field drops its element from
 * the row instead of leaving empty space.
 */
package com.sydato.android.feature.rss.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.sydato.android.R
import com.sydato.android.feature.rss.model.RssFeedItem
import com.sydato.ui.compose.theme.ExtendedTheme

@Composable
fun RssFeedItemView(
    rssFeedItem: RssFeedItem
) {
    val theme = ExtendedTheme
    // Padding comes before background and clickable, so the 16 dp side margins and 8 dp vertical
    // margins stay uncoloured and do not respond to taps.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .background(theme.colors.rowBgd)
        .clickable { rssFeedItem.onClicked(rssFeedItem) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // A null or empty URL skips both the thumbnail and its spacer, so the text column starts
        // at the row's left edge.
        rssFeedItem.details.imageUrl?.let {
            if (it.isNullOrEmpty())
                return@let

            // One painter serves as both the loading placeholder and the failure image, so a
            // broken URL still fills the 64 dp slot.
            val placeHolder = painterResource(R.drawable.photo_placeholder);
            // Load failures are logged through Timber, and the image is cropped to fill the 64 by
            // 64 dp square.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(it)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp, 64.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = placeHolder,
                error = placeHolder,
                onError = {
                    timber.log.Timber.e(it.result.throwable, "Error loading guide url image")
                },
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.size(16.dp, 16.dp))
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A title longer than two lines is cut off with an ellipsis, and a null title or
            // subtitle is left out.
            rssFeedItem.details.title?.let {
                Text(text = it, color = theme.colors.rowTextMain, overflow = TextOverflow.Ellipsis,
                    maxLines = 2, style = MaterialTheme.typography.titleMedium)
            }
            rssFeedItem.details.dateSubTitle?.let {
                Text(text = it, color = theme.colors.rowTextMain, style = MaterialTheme.typography.bodyMedium )
            }
        }
    }
}
