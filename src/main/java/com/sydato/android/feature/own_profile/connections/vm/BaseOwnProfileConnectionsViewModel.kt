/*
 * Drives the own-profile connections screen. It pages through the current user's connections, can
 * merge in received connect requests, and exposes them as one list of rows for the UI.
 * Construction watches the current user and starts a first non-paging fetch. refreshConnections
 * turns a cursor page into an ordered id list and resolves it into attendeesFlow.
 * getEntireListFlow combines that with the loading state, the received requests and the
 * per-account request state into headers, items, a spinner and an empty marker. Row callbacks emit
 * one-off navigation events, and a search change cancels the running fetch and restarts from the
 * first page.
 */
package com.sydato.android.feature.own_profile.connections.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.attendee.domain.FetchConnectionsUseCase
import com.sydato.android.feature.attendee.domain.FetchReceivedConnectRequestsUseCase
import com.sydato.android.feature.attendee.domain.GetReceivedConnectRequestsAsFlowUseCase
import com.sydato.android.feature.attendee.view.recyclerview.model.ConnectRequestLoadingState
import com.sydato.android.feature.own_profile.connections.model.ConnectedAttendeeListItem
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase
import com.sydato.common.flow.MutableHashMapStateFlow
import com.sydato.common.flow.combineStateIn
import com.sydato.models.User
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * When includeReceivedConnectRequests is false, the request stream is never bound, request
 * refreshes are skipped and no invitation section is built.
 */
open class BaseOwnProfileConnectionsViewModel(
    private val includeReceivedConnectRequests: Boolean,
    private val currentUserManager: CurrentUserManager,
    private val fetchReceivedConnectRequestsUseCase: FetchReceivedConnectRequestsUseCase,
    internal val getReceivedConnectRequestsAsFlowUseCase: GetReceivedConnectRequestsAsFlowUseCase,
    internal val fetchConnectionsUseCase: FetchConnectionsUseCase,
    internal val getAttendeesUseCase: GetAttendeesWithConnectionTypeUseCase,
    internal val currentGuideManager: CurrentGuideManager,
) : ViewModel() {
    /**
     * Kept so that rebinding for a new user cancels the previous collection instead of running two
     * collectors that both write receivedConnectRequestsFlow.
     */
    private var bindConnectRequestsJob: Job? = null
    /**
     * Set from the last fetch. Null before any fetch or when the server returns no next cursor,
     * and a null cursor makes loadMoreConnections return early.
     */
    internal var connectionPageCursor: String? = null
    /**
     * Gates the EmptyConnections row so the empty state is not shown before the first fetch has
     * finished.
     */
    internal var hasFetchedConnectionAtLeastOnce: Boolean = false
    /**
     * The running connections fetch, cancelled before a new fetch starts and when the search text
     * changes.
     */
    private var job: Job? = null

    private val _uiState = MutableStateFlow(ConnectionsUiState())
    val uiState: StateFlow<ConnectionsUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than delivered
     * later.
     */
    internal val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()

    internal val _isLoadingFlow = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val isLoadingFlow: StateFlow<LoadingState> = _isLoadingFlow.asStateFlow()

    /**
     * Keyed by attendee account id and looked up for each invitation row.
     */
    private val connectRequestLoadingState = MutableHashMapStateFlow<Int, ConnectRequestLoadingState>()

    private val onProfileClicked: (LocalAttendee) -> Unit = { attendee ->
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.ShowProfileScreen(attendee))
        }
    }

    /**
     * Keeps the server's order across pages, so the attendees resolved from it appear in fetch
     * order.
     */
    internal var orderedAccountIds: List<Int> = emptyList()
    internal val attendeesFlow = MutableStateFlow<List<LocalAttendeeWithConnectionType>>(emptyList())
    internal val receivedConnectRequestsFlow = MutableStateFlow<List<LocalAttendeeWithConnectionType>>(emptyList())

    /**
     * The user binding starts first. The initial fetch returns early when nobody is logged in.
     */
    init {
        bindCurrentUser()
        viewModelScope.launch {
            refreshConnections(false)
        }
    }

    private fun bindCurrentUser() {
        viewModelScope.launch {
            currentUserManager.currentUserFlow.collect { currentUser ->
                if (currentUser == null) {
                    // A logout clears the paging and list state, so the next login starts from the
                    // first page without a stale empty state.
                    orderedAccountIds = emptyList()
                    attendeesFlow.value = emptyList()
                    connectionPageCursor = null
                    hasFetchedConnectionAtLeastOnce = false
                    receivedConnectRequestsFlow.value = emptyList()
                } else {
                    bindReceivedConnectRequests(currentUser)
                }
            }
        }
    }

    /**
     * Each call builds a new combined flow. Example: two received requests, three attendees of
     * which one is not Connected, and state Paging give InvitationsHeader, two InvitationItems,
     * ConnectionsHeader, two AttendeeItems and PagingSpinner.
     */
    fun getEntireListFlow(): StateFlow<List<ConnectedAttendeeListItem>> {
        return combineStateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            attendeesFlow,
            isLoadingFlow,
            receivedConnectRequestsFlow,
            connectRequestLoadingState.stateFlow
        ) { connectedAttendees,
            isLoading,
            receivedConnectedRequests, connectRequestLoadingState ->

            buildList {
                // The search text is read when the list is rebuilt, not combined as an input, so
                // it changes the list only when one of the four flows emits.
                if (!isSearchQueryActive() && includeReceivedConnectRequests) {
                    val receivedConnectRequests = receivedConnectedRequests
                        .filter {
                            it.connectionType is ConnectionType.RequestReceived ||
                                    it.connectionType is ConnectionType.Connected
                        }
                        .map {
                            val attendee = it.attendee
                            val connectRequestLoadingState = connectRequestLoadingState[attendee.accountId]
                            ConnectedAttendeeListItem.InvitationItem(
                                attendee,
                                connectRequestLoadingState,
                                onProfileClicked,
                                it.connectionType,
                                { onChatClicked(attendee) }
                            )
                        }

                    // Both headers are added only when there is at least one invitation. Otherwise
                    // the connection rows appear without a header.
                    if (receivedConnectRequests.isNotEmpty()) {
                        add(ConnectedAttendeeListItem.InvitationsHeader)
                        addAll(receivedConnectRequests)
                        add(ConnectedAttendeeListItem.ConnectionsHeader)
                    }
                }

                for (item in connectedAttendees) {
                    // Entries whose type is anything other than Connected are left out of the
                    // connections section.
                    if (item.connectionType !is ConnectionType.Connected) continue

                    add(
                        ConnectedAttendeeListItem.AttendeeItem(
                            item.attendee,
                            onProfileClicked,
                            { onChatClicked(item.attendee) }
                        )
                    )
                }

                if (isLoading is LoadingState.Paging) {
                    add(ConnectedAttendeeListItem.PagingSpinner)
                }

                // The empty row needs a finished fetch, no search text and an empty attendee list.
                if (connectedAttendees.isEmpty() && uiState.value.searchText.isEmpty() && hasFetchedConnectionAtLeastOnce) {
                    add(ConnectedAttendeeListItem.EmptyConnections)
                }
            }
        }
    }

    /**
     * Called for each non-null user emission. The previous collection is cancelled first.
     */
    internal fun bindReceivedConnectRequests(currentUser: User?) {
        if (!includeReceivedConnectRequests) return

        bindConnectRequestsJob?.cancel()
        bindConnectRequestsJob = viewModelScope.launch {
            getReceivedConnectRequestsAsFlowUseCase(currentUser).collect {
                receivedConnectRequestsFlow.value = it
            }
        }
    }

    private fun isSearchQueryActive(): Boolean {
        return uiState.value.searchText.isNotEmpty()
    }

    private fun onChatClicked(attendee: LocalAttendee) {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.ShowChatScreen(attendee))
        }
    }

    /**
     * A call is dropped when the user is logged out, when a page is requested without a cursor, or
     * while a fetch or page is already running.
     */
    internal fun refreshConnections(isPageAttempt: Boolean) {
        if (!currentUserManager.isLoggedIn()) {
            Timber.d("Not logged in")
            return
        }
        // Paging needs a cursor from a previous fetch
        if (isPageAttempt && connectionPageCursor == null) {
            Timber.d("No page cursor")
            return
        }
        // Refreshes and pages are not queued. A call made while a fetch is running is dropped;
        // a search change cancels the running fetch first in onSearchChanged.
        if (_isLoadingFlow.value is LoadingState.Loading) {
            Timber.d("Already loading")
            return
        }
        if (_isLoadingFlow.value is LoadingState.Paging) {
            Timber.d("Already paging")
            return
        }

        job?.cancel()
        job = viewModelScope.launch {
            // A page attempt reports Paging, which makes the list show a spinner. A full refresh
            // reports Loading.
            _isLoadingFlow.value = if (isPageAttempt) LoadingState.Paging else LoadingState.Loading
            try {
                val page = fetchConnectionsUseCase(
                    if (isPageAttempt) connectionPageCursor else null,
                    uiState.value.searchText
                )
                connectionPageCursor = page.nextCursor
                // Example: a first fetch with ids [5, 7] followed by a page with [9] gives [5, 7,
                // 9]. A non-page fetch replaces the list.
                orderedAccountIds = if (isPageAttempt) orderedAccountIds + page.accountIds else page.accountIds
                attendeesFlow.value = getAttendeesUseCase(orderedAccountIds)
                hasFetchedConnectionAtLeastOnce = true
            } finally {
                // Skipped when the job was cancelled, so a cancelled fetch does not overwrite the
                // state set by onSearchChanged and the fetch it restarts.
                if (isActive) _isLoadingFlow.value = LoadingState.Idle
            }
        }
    }

    /**
     * Launched and not awaited, and its result is not read here.
     */
    private fun refreshReceivedConnectRequests() {
        if (!includeReceivedConnectRequests) return

        viewModelScope.launch {
            fetchReceivedConnectRequestsUseCase()
        }
    }

    fun loadMoreConnections() {
        refreshConnections(true)
    }

    fun onSearchChanged(query: String) {
        if (query != uiState.value.searchText) {
            // copy replaces searchText with the new query.
            _uiState.value = _uiState.value.copy(query)
            // The running fetch is cancelled and the state reset to Idle because
            // refreshConnections drops calls while Loading or Paging. Without this, the new search
            // would not fetch.
            job?.cancel()
            _isLoadingFlow.value = LoadingState.Idle
            refresh()
        }
    }

    fun refresh() {
        refreshReceivedConnectRequests()
        refreshConnections(false)
    }

    data class ConnectionsUiState(
        val searchText: String = ""
    )

    sealed class LoadingState {
        object Idle : LoadingState()
        object Loading : LoadingState()
        object Paging : LoadingState()
    }

    sealed class OneOffEvent {
        data class ShowChatScreen(val attendee: LocalAttendee) : OneOffEvent()
        data class ShowErrorToast(val messageResId: Int) : OneOffEvent()
        data class ShowProfileScreen(val attendee: LocalAttendee) : OneOffEvent()
    }

}
