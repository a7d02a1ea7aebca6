/*
 * Shows the toolbar's account button: a tinted profile icon when there is no state or no current
 * user, otherwise the user's small avatar, wrapped in a badge only when the user has a badge
 * number. Both branches route clicks to the state's onLoginButtonClicked callback.
 */
package com.sydato.android.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sydato.android.R
import com.sydato.android.domain.ToolbarLoginButtonUiState
import com.sydato.ui.compose.theme.ExtendedTheme

@Composable
internal fun ToolbarLoginButton(toolbarLoginButtonUiState: ToolbarLoginButtonUiState?) {
    // The safe call makes a null state count the same as a null user, so both show the login icon.
    if (toolbarLoginButtonUiState?.currentUser == null) {
        Image(
            painter = painterResource(id = R.drawable.ic_profile_24),
            contentDescription = stringResource(id = R.string.LOG_IN),
            modifier = Modifier.clickable { toolbarLoginButtonUiState?.onLoginButtonClicked?.let { it() } },
            colorFilter = ColorFilter.tint(color = ExtendedTheme.colors.navbarIconPrimary)
        )
    } else {
        Box {
           // Only a non-null badge number draws the badge; a null number falls through to the
           // plain avatar below.
           if (toolbarLoginButtonUiState.currentUser.badgeNumber != null) {
               BadgedBox(badge = {
                   Badge(modifier = Modifier.offset(x = 4.dp, y = (-4).dp), containerColor = ExtendedTheme.colors.highlightBgd, contentColor = ExtendedTheme.colors.badgeText) {
                       Text(toolbarLoginButtonUiState.currentUser.badgeNumber)
                   }
               }) {
                   AvatarImageView(
                       userName = toolbarLoginButtonUiState.currentUser.firstName,
                       userURL = toolbarLoginButtonUiState.currentUser.avatarUrl,
                       size = AvatarSize.Small,
                       contentDescription = stringResource(id = R.string.USER_AVATAR),
                       onClick = toolbarLoginButtonUiState.onLoginButtonClicked
                   )
               }
           } else {
               // Same avatar as the badged branch, drawn without the badge wrapper.
               AvatarImageView(
                   userName = toolbarLoginButtonUiState.currentUser.firstName,
                   userURL = toolbarLoginButtonUiState.currentUser.avatarUrl,
                   size = AvatarSize.Small,
                   contentDescription = stringResource(id = R.string.USER_AVATAR),
                   onClick = toolbarLoginButtonUiState.onLoginButtonClicked
               )
           }
        }
    }
}
