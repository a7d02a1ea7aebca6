/*
 * Renders a screen where the user types a message to go with a connection request, above a user's
 * avatar and name and a descriptive callout. Data flows one way: the screen reads the view model's
 * uiState, hands text edits and top-bar taps back to the model's handlers, and listens to two
 * event flows for dismissal and error toasts. ConnectionRequestTopBar holds no state and only
 * forwards its two button taps to the callbacks the screen gives it.
 */
package com.sydato.android.feature.attendee.compose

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
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sydato.android.feature.attendee.vm.SendConnectRequestViewModel
import com.sydato.android.view.compose.AvatarImageView
import com.sydato.android.view.compose.AvatarSize
import com.sydato.common.R
import com.sydato.ui.compose.theme.ExtendedTheme
import com.sydato.ui.compose.views.GbKeyLine
import kotlinx.coroutines.launch

/**
 * The bar holds no state. Both actions are plain callbacks, so whether a send or a close actually
 * happens is decided by the caller.
 */
@Composable
fun ConnectionRequestTopBar(
    onBackClick: () -> Unit,
    onSendClick: () -> Unit
) {
    TopAppBar(
        title = {
            Text(
                text = "My profile",
                style = MaterialTheme.typography.titleLarge
            )
        },
        modifier = Modifier.background(ExtendedTheme.colors.appBackground),
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        actions = {
            TextButton(onClick = onSendClick) {
                Text("Send request")
            }
        }
    )
}

/**
 * The onDimiss callback is never wired to the back button. The screen closes only when the model's
 * onDismissFlow emits. That includes a tap on back, which goes to model::onCloseClicked instead.
 */
@Composable
fun SendConnectRequestScreen(
    onDimiss: () -> Unit,
    model: SendConnectRequestViewModel = hiltViewModel()
) {
    // Collecting the StateFlow as Compose state makes every change to uiState recompose the body.
    // So the avatar, name and message field always show the model's latest values.
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            ConnectionRequestTopBar(
                onBackClick = model::onCloseClicked,
                onSendClick = model::onSendClicked
            )
        }, content = { padding ->

            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                GbKeyLine()

                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .padding(16.dp, 0.dp)
                        .background(ExtendedTheme.colors.appBackground),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The avatar gets the first name as userName, while the label next to it shows
                    // the full userName.
                    AvatarImageView(
                        userName = uiState.userFirstName,
                        userImage = uiState.userAvatar,
                        AvatarSize.Large
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // A null userName renders as an empty label instead of failing.
                    Text(
                        uiState.userName ?: "",
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                GbKeyLine()

                // The field shows uiState.message, not local state. A keystroke only appears once
                // the model has taken it through onMessageChanged and emitted a new state.
                TextField(
                    value = uiState.message ?: "",
                    onValueChange = {
                        if (it.length <= 255)
                            model.onMessageChanged(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    placeholder = { Text("Required") },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = ExtendedTheme.colors.appBackground,
                        unfocusedContainerColor = ExtendedTheme.colors.appBackground,
                        cursorColor = ExtendedTheme.colors.pickerIconPrimary,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    )
                )
                GbKeyLine()

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ExtendedTheme.colors.calloutBgd),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        stringResource(R.string.CONNECTION_REQUEST_MESSAGE_DESC),
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(16.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

            }

        }
    )

    // With the key Unit, the effect starts once when the screen enters composition and is not
    // restarted on recomposition. Collection is cancelled when the screen leaves composition, so
    // events sent after that are not handled here.
    LaunchedEffect(Unit) {
        model.onDismissFlow.collect { onDimiss() }
    }
    // Error messages are collected in their own effect, so a pending dismissal collector does not
    // block them, and the reverse also holds.
    LaunchedEffect(Unit) {
        model.onErrorMessageFlow.collect { message ->
            coroutineScope.launch {
                // Each message shows a short toast using the context captured at composition time.
                // It runs in a coroutine launched from the composition-scoped coroutineScope.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
