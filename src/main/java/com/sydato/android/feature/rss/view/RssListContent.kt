/*
 * Renders the RSS feed as a lazy vertical list that fills its box. The content lambda reads the
 * feed items from the view-model state. Each row draws either an upper-cased date header or an
 * inset divider, then the item itself. Scroll position lives in the caller's LazyListState.
 */
package com.sydato.android.feature.rss.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydato.android.feature.rss.vm.RssViewModel
import com.sydato.ui.compose.theme.ExtendedTheme

import java.util.Locale

internal class RssListContent(
    private val listState: LazyListState,
    private val uiState: State<RssViewModel.RssUiState>,
) {
    @Composable
    fun BoxScope.Content() {
        return LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize(),
            content = remember(uiState) { { addRssItems(uiState) } }
        )
    }

    private fun LazyListScope.addRssItems(state: State<RssViewModel.RssUiState>) {
        val rssFeedItems = state.value.rssFeedItems
        // Example: with three items where only the first is flagged for a header, index 0 gets the
        // header and indices 1 and 2 get dividers. Index 0 never gets a divider, even without a
        // header.
        return items(rssFeedItems.size) { index ->
            val item = rssFeedItems[index]
            // An item flagged for a header must have a non-null pubDate, because the text below
            // force-unwraps it and would throw.
            if (item.shouldDrawDateHeader) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ExtendedTheme.colors.listHeaderBgd)
                ) {
                    Text(
                        text = item.details.pubDate!!.uppercase(Locale.ROOT),
                        color = ExtendedTheme.colors.listHeaderText,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            } else if (index != 0) {
                // Inset divider between consecutive items that share a date header
                Row(verticalAlignment = Alignment.Top) {
                    // This 16 dp indent matches the header text's 16 dp horizontal padding, so
                    // dividers start where the header text starts.
                    Spacer(Modifier.width(16.dp))
                    HorizontalDivider(thickness = 1.dp, color = ExtendedTheme.colors.rowKeyline)
                }
            }

            RssFeedItemView(item)
        }
    }
}
