package com.sydato.android.feature.inbox.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.inbox.domain.FetchMessagesUseCase
import com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase
import com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase
import com.sydato.android.feature.inbox.domain.GetMessagesUseCase
import com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Message
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The inbox list: the stored messages at once, then those the server has after them; all of
 * them or only the unread ones, as the user last chose.
 */
class InboxFragmentViewModel @Inject constructor(
    private val getIsFilteredByUnreadUseCase: GetIsFilteredByUnreadUseCase,
    private val setFilteredByUnreadUseCase: SetFilteredByUnreadUseCase,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val fetchMessagesUseCase: FetchMessagesUseCase,
    getGuideFromSavedStateHandleUseCase: GetGuideFromSavedStateHandleUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val applicationContext: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val guide: Guide = getGuideFromSavedStateHandleUseCase(savedStateHandle)

    /** The inbox that the link names ("i"), else the guide's first. */
    private val inboxIdExtra: Int? = savedStateHandle.get<String>(EXTRA_INBOX_ID)?.toIntOrNull()

    private val _uiState = MutableStateFlow(InboxUiState())
    val uiState: StateFlow<InboxUiState> = _uiState.asStateFlow()

    private val _onMessageClickedFlow = MutableSharedFlow<Long>()
    val onMessageClickedFlow: SharedFlow<Long> = _onMessageClickedFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isFilteredByUnread = getIsFilteredByUnreadUseCase())
            loadMessages()
            fetchMessagesUseCase(inboxId(), guide)
            loadMessages()
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    private suspend fun inboxId(): Int = inboxIdExtra ?: withContext(ioDispatcher) {
        guide.getDatabase(applicationContext)
        Persistence.MENU_ITEMS_PERSISTENCE.get(guide.guideId.toLong())?.firstInboxId?.toInt() ?: 0
    }

    private suspend fun loadMessages() {
        val messages = getMessagesUseCase(inboxId(), _uiState.value.isFilteredByUnread)
        _uiState.value = _uiState.value.copy(messages = messages)
    }

    fun onFilteredByUnreadChanged(isFilteredByUnread: Boolean) {
        viewModelScope.launch {
            setFilteredByUnreadUseCase(isFilteredByUnread)
            _uiState.value = _uiState.value.copy(isFilteredByUnread = isFilteredByUnread)
            loadMessages()
        }
    }

    fun onMessageClicked(message: Message) {
        viewModelScope.launch { _onMessageClickedFlow.emit(message.id) }
    }

    /** A message was opened or marked unread: the list is read again. */
    fun onMessageReadStatusChanged() {
        viewModelScope.launch { loadMessages() }
    }

    data class InboxUiState(
        val messages: List<Message> = emptyList(),
        val isFilteredByUnread: Boolean = false,
        val isLoading: Boolean = true,
    )

    companion object {
        const val EXTRA_INBOX_ID = "i"
    }
}
