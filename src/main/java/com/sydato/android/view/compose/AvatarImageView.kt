/*
 * Draws a circular avatar in Compose. A box of the chosen size is clipped to a circle and filled
 * with a colour taken from the user's name. It holds the name's initial and, when there is a URL,
 * the loaded image on top. The initial's colour and size follow the fill and the box.
 */
package com.sydato.android.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.util.ColorUtil

/**
 * How large an avatar is drawn.
 */
enum class AvatarSize(val dimension: Dp) {
    Small(32.dp),
    Medium(40.dp),
    Large(56.dp),
}

/**
 * A user's avatar in a circle: the image at userURL over a placeholder of the name's initial in the
 * name's colour, which shows while the image loads or when there is none.
 */
@Composable
fun AvatarImageView(
    userName: String?,
    userURL: String?,
    size: AvatarSize,
    contentDescription: String?,
    onClick: (() -> Unit)? = null,
) {
    val placeholderColor = AvatarPlaceholderDrawer.getBackgroundColor(userName)
    // Clip comes before background, so the fill is drawn as a circle. Clickable is added only when
    // there is a handler, so an avatar without one takes no touches.
    Box(
        modifier = Modifier
            .size(size.dimension)
            .clip(CircleShape)
            .background(Color(placeholderColor))
            .let { if (onClick != null) it.clickable { onClick() } else it },
        contentAlignment = Alignment.Center,
    ) {
        // A null or blank name leaves the text empty. The font is 45% of the box, so Medium's 40
        // dp gives 18 sp.
        Text(
            text = userName?.trim()?.firstOrNull()?.uppercase() ?: "",
            color = if (ColorUtil.isBright(placeholderColor)) Color.Black else Color.White,
            fontSize = (size.dimension.value * 0.45f).sp,
        )
        // Because it is placed after the initial, the image covers it once drawn. A null or empty
        // URL leaves only the placeholder.
        if (!userURL.isNullOrEmpty()) {
            AsyncImage(
                model = userURL,
                contentDescription = contentDescription,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(size.dimension),
            )
        }
    }
}
