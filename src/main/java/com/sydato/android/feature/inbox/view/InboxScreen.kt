package com.sydato.android.feature.inbox.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sydato.android.R
import com.sydato.android.feature.inbox.vm.InboxFragmentViewModel
import com.sydato.persistence.Message
import java.text.DateFormat

/**
 * The inbox: the unread-only switch over the messages, the newest first, unread ones in bold.
 * The view model is the hosting fragment's.
 */
@Composable
fun InboxScreen(viewModel: InboxFragmentViewModel = viewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.INBOX_UNREAD_ONLY), color = colorResource(R.color.app_bgd_text_main))
            Switch(checked = uiState.isFilteredByUnread, onCheckedChange = viewModel::onFilteredByUnreadChanged)
        }
        HorizontalDivider()
        if (uiState.messages.isEmpty() && !uiState.isLoading) {
            Text(
                stringResource(R.string.INBOX_EMPTY),
                Modifier.fillMaxWidth().padding(32.dp),
                color = colorResource(R.color.app_bgd_text_sub),
            )
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            uiState.messages.forEach { message ->
                MessageRow(message) { viewModel.onMessageClicked(message) }
                HorizontalDivider()
            }
        }
    }
}

@Composable
private fun MessageRow(message: Message, onClick: () -> Unit) {
    val unread = message.hasRead != true
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(
            message.title ?: "",
            color = colorResource(R.color.app_bgd_text_main),
            fontWeight = if (unread) FontWeight.Bold else FontWeight.Normal,
        )
        Text(
            message.text ?: "",
            color = colorResource(R.color.app_bgd_text_sub),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        message.postDate?.let {
            Text(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it), color = colorResource(R.color.app_bgd_text_sub))
        }
    }
}
