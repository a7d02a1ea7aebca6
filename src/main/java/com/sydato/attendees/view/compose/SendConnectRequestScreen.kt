/*
 * Builds a screen for writing and sending a connection request to another user.
 * SendConnectRequestScreen reads the view model's uiState and draws the recipient's avatar and
 * name, a message field and an explanatory callout. ConnectionRequestTopBar turns back and send
 * taps into calls on the view model. Typed text goes to the view model through onMessageChanged
 * and comes back as state.message, so the field shows only what the view model holds. Two effects
 * listen to the view model's flows: one ends the screen through the caller's dismiss callback, and
 * the other shows each error as a toast.
 */
package com.sydato.attendees.view.compose

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.sydato.attendees.vm.SendConnectRequestViewModel
import com.sydato.common.R
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.compose.theme.ExtendedTheme
import com.sydato.ui.compose.views.GbKeyLine
import kotlinx.coroutines.launch

/**
 * Top bar with an empty title, a back chevron on the left and a text send action on the right. It
 * holds no state and only forwards the two clicks to its caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectionRequestTopBar(
    onBackClick: () -> Unit,
    onSendClick: () -> Unit
) {
    TopAppBar(
        title = {
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = ExtendedTheme.colors.navbarBgd),
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    painter = painterResource(id = R.drawable.divider_header_left_chevron),
                    contentDescription = "Back",
                    tint = ExtendedTheme.colors.navbarIconPrimary
                )
            }
        },
        actions = {
            TextButton(
                onClick = onSendClick,
            ) {
                // The send label comes from a string resource and is uppercased when drawn, so the
                // resource text may be in any case.
                Text(
                    text = stringResource(R.string.GB_SEND_TITLE).uppercase(),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        color = ExtendedTheme.colors.toolbarMenuItemText
                    )
                )
            }
        }
    )
}

/**
 * Back does not call onDimiss directly. It goes through the view model's onCloseClicked, and the
 * screen closes only when onDismissFlow emits.
 */
@Composable
fun SendConnectRequestScreen(
    onDimiss: () -> Unit,
    model: SendConnectRequestViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each new uiState value. The nullable fields read
    // below are shown as empty strings when null.
    val state by model.uiState.collectAsState()

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            ConnectionRequestTopBar(
                onBackClick = {
                    model.onCloseClicked()
                },
                onSendClick = {
                    model.onSendClicked()
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GbKeyLine()
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(ExtendedTheme.colors.appBackground),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null first name is passed on as an empty string, so the avatar placeholder can
                // still be built.
                UserAvatar(
                    avatarUrl = state.userAvatar,
                    firstName = state.userFirstName ?: ""
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = state.userName ?: "",
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            GbKeyLine()
            TextField(
                value = state.message ?: "",
                onValueChange = {
                    if (it.length <= 255) {
                        model.onMessageChanged(it)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                placeholder = {
                    Text(text = stringResource(R.string.CONNECTION_REQUEST_MESSAGE_HINT))
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = ExtendedTheme.colors.appBackground,
                    unfocusedContainerColor = ExtendedTheme.colors.appBackground,
                    cursorColor = ExtendedTheme.colors.pickerIconPrimary,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                )
            )

            GbKeyLine()

            // fillMaxSize lets the callout take all the height left under the message field, so
            // its background reaches the bottom of the screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ExtendedTheme.colors.calloutBgd),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.CONNECTION_REQUEST_MESSAGE_DESC),
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(16.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    // Keyed on Unit, the collection starts once when the screen enters composition and is
    // cancelled when it leaves. Recompositions therefore never start a second collector. Each
    // emission calls onDimiss.
    LaunchedEffect(Unit) {
        model.onDismissFlow.collect {
            onDimiss()
        }
    }

    // This effect runs beside the dismiss collector in its own coroutine, so errors are still
    // received while the other one waits for its flow.
    LaunchedEffect(Unit) {
        model.onErrorMessageFlow.collect {
            // Each error text is shown as a short toast, using the context read during
            // composition.
            coroutineScope.launch {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/**
 * Draws a 48 dp circular avatar from avatarUrl, cropped to fill the circle. If the image fails to
 * load, the drawable built from firstName by AvatarPlaceholderDrawer is shown instead.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UserAvatar(avatarUrl: String?, firstName: String) {
    val context = LocalContext.current
    val avatarPlaceholderDrawer = AvatarPlaceholderDrawer.createAvatar(context, firstName)

    GlideImage(
        model = avatarUrl,
        contentDescription = "User Avatar",
        modifier = Modifier
            .size(48.dp)
            .clip(shape = CircleShape),
        contentScale = ContentScale.Crop,
        failure = placeholder(avatarPlaceholderDrawer)
    )
}
