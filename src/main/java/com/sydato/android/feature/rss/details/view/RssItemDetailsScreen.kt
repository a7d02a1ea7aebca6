/*
 * Shows one RSS item's details as a Compose screen: a top bar, the item's title and date line, its
 * HTML description rendered in a GBWebView, and a "More" button. The data comes from the uiState
 * flow of RssDetailsViewModel. That flow is collected as Compose state, so each new value
 * recomposes the screen and re-runs the web view's update block. The button reports clicks back to
 * the view model. Events from its oneOffEventFlow are collected once for the screen's lifetime and
 * passed to RssItemDetailsEventHandler, together with the screen's coroutine scope and context.
 */
package com.sydato.android.feature.rss.details.view

import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.sydato.android.feature.rss.details.vm.RssDetailsViewModel
import com.sydato.android.view.GBWebView
import com.sydato.android.view.compose.ThemeStatusBarSideEffect
import com.sydato.ui.compose.theme.ExtendedTheme

/**
 * By default the view model is the Hilt-provided instance from the current ViewModelStoreOwner, so
 * callers normally pass nothing; a caller can supply its own instance instead.
 */
@Composable
fun RssItemDetailsScreen(model: RssDetailsViewModel = hiltViewModel()) {
    // Reading uiState through this delegated property subscribes the composable, so the title,
    // subtitle and web view content follow every state the view model emits.
    val uiState by model.uiState.collectAsState()
    ThemeStatusBarSideEffect()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { RssItemDetailsTitle(uiState) },
                navigationIcon = { RssItemDetailsNavigationIcon(model) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = ExtendedTheme.colors.appBackground,
                    navigationIconContentColor = ExtendedTheme.colors.navbarIconPrimary
                )
            )
        }
    ) { innerPadding ->

        val scrollState = rememberScrollState()

        // verticalScroll makes the title, subtitle, web view and button scroll together as one
        // page, and the Scaffold's innerPadding keeps that page below the top bar.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(ExtendedTheme.colors.appBackground)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When the title is null, no heading is drawn at all, not even an empty Text.
            uiState.rssDetails.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = ExtendedTheme.colors.appBackgroundTextMain,
                    style = MaterialTheme.typography.titleLarge
                )
            }

            // The Spacer is inside the let, so the gap appears only when there is a date line;
            // padding(4.dp) on a zero-size Spacer adds 4dp on each side, giving 8dp of space.
            uiState.rssDetails.dateSubTitle?.let {
                Spacer(Modifier.padding(4.dp))
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = ExtendedTheme.colors.appBackgroundTextMain,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // factory runs once to create the web view. update runs after creation and again
                // whenever the uiState values it reads change, so a new description or encoding
                // reloads the content.
                AndroidView(
                    factory = { context ->
                        GBWebView(context).apply {
                            // Matching the parent's width while wrapping height lets the web view
                            // take the height of its content inside the scrolling Column instead
                            // of trying to fill it.
                            layoutParams = android.view.ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                    },
                    update = { webView ->
                        webView.loadData(
                            uiState.rssDetails.description,
                            "text/html",
                            uiState.rssDetails.encoding,
                            GBWebView.RSSINFO
                        )
                    }
                )
            }
            Box(
                // button
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ExtendedTheme.colors.appBackground),
                contentAlignment = Alignment.TopStart
            ) {
                // The click only notifies the view model; what happens next is decided there and
                // may come back as an event on oneOffEventFlow.
                OutlinedButton(
                    onClick = {
                        model.onRssItemMoreClicked()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ExtendedTheme.colors.appBackground,
                        contentColor = ExtendedTheme.colors.navbarIconPrimary
                    ),
                    border = BorderStroke(1.dp, ExtendedTheme.colors.navbarIconPrimary)
                ) {
                    Text(text = "More")
                }
            }
        }
    }

    // collect the one-off events
    val context = LocalContext.current
    // This scope is tied to the screen's composition, so any work the handler launches in it is
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    // Because the key is Unit, collection starts once when the screen enters composition and is
    // cancelled when it leaves. Events emitted after that are not handled by this collector.
    LaunchedEffect(Unit) {
        model.oneOffEventFlow.collect(RssItemDetailsEventHandler(scope, context))
    }
}
