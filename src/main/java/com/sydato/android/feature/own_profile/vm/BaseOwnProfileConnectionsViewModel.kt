/*
 * Builds the recycler list for the user's own connections. Connected account ids are fetched page
 * by page with a server cursor and mapped to attendee lists, received connect requests are
 * optionally loaded, and both are merged with the loading state in entireListFlow. refresh()
 * starts both fetches, onSearchChanged stores the query and reloads, and loadMoreConnections
 * appends the next page. Fetch progress lives in private fields (ordered ids, cursor, first-fetch
 * flag) and in state flows that the combined list reads. Errors, profile clicks and chat clicks
 * leave as one-off events on shared flows.
 */
package com.sydato.android.feature.own_profile.vm

import app.flow.combine4
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.own_profile.view.recyclerview.ConnectedAttendeeListItem
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.domain.AcceptConnectRequestUseCase
import com.sydato.attendees.domain.DeclineConnectRequestUseCase
import com.sydato.attendees.domain.FetchConnectionsUseCase
import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase
import com.sydato.attendees.repo.MutableHashMapStateFlow
import com.sydato.attendees.repo.PagedAccountIds
import com.sydato.attendees.view.recyclerview.model.ConnectRequestLoadingState
import com.sydato.models.R
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * When includeReceivedConnectRequests is false, the received-request fetch and the whole
 * invitations section of the list are both skipped.
 */
open class BaseOwnProfileConnectionsViewModel(
    private val includeReceivedConnectRequests: Boolean,
    private val currentUserManager: CurrentUserManager,
    private val acceptConnectRequestUseCase: AcceptConnectRequestUseCase,
    private val declineConnectRequestUseCase: DeclineConnectRequestUseCase,
    private val fetchReceivedConnectRequestsUseCase: FetchReceivedConnectRequestsUseCase,
    private val fetchConnectionsUseCase: FetchConnectionsUseCase,
    private val getAttendeesUseCase: GetAttendeesWithConnectionTypeUseCase,
    private val currentGuideManager: CurrentGuideManager,
) : ViewModel() {
    data class ConnectionsUiState(
        val searchText: String = ""
    )

    data class ConnectRequestInfo(
        val accountId: Int,
        val invitationId: Long,
    )

    /**
     * Loading marks a full reload and Paging marks a next-page fetch. Either one blocks new
     * pages; a full reload replaces it.
     */
    sealed class LoadingState {
        object Loading : LoadingState()
        object Paging : LoadingState()
        object Idle : LoadingState()
    }

    /**
     * The search text is the only UI state; an empty string means no active search, which allows
     * the invitations section and picks EmptyConnections over EmptySearch.
     */
    private val _uiState = MutableStateFlow(ConnectionsUiState())
    val uiState: StateFlow<ConnectionsUiState> = _uiState.asStateFlow()

    /**
     * Carries string resource ids; with no replay, an emission made while nothing collects is
     * lost.
     */
    private val _errorMessageFlow = MutableSharedFlow<Int>()
    val errorMessageFlow: SharedFlow<Int> = _errorMessageFlow.asSharedFlow()

    private val _onProfileClickedFlow = MutableSharedFlow<LocalAttendee>()
    val onProfileClickedFlow: SharedFlow<LocalAttendee> = _onProfileClickedFlow.asSharedFlow()

    private val _onChatClickedFlow = MutableSharedFlow<LocalAttendee>()
    val onChatClickedFlow: SharedFlow<LocalAttendee> = _onChatClickedFlow.asSharedFlow()

    private val _isLoadingFlow = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val isLoadingFlow: StateFlow<LoadingState> = _isLoadingFlow.asStateFlow()

    /**
     * Looked up by an invitation's account id when each invitation item is built.
     */
    private val connectRequestLoadingState = MutableHashMapStateFlow<Int, ConnectRequestLoadingState>()

    /**
     * Launching lets a plain, non-suspending click callback emit into the suspending shared flow.
     */
    private val onProfileClicked: (LocalAttendee) -> Unit = { attendee: LocalAttendee ->
        viewModelScope.launch {
            _onProfileClickedFlow.emit(attendee)
        }
    }
    private val attendeesFlow = MutableStateFlow<List<LocalAttendeeWithConnectionType>>(emptyList())

    private val receivedConnectRequestsFlow = MutableStateFlow<List<LocalAttendeeWithConnectionType>>(
        emptyList()
    )
    /**
     * Holds the account ids in fetch order and is the input for the attendee lookup. A full load
     * replaces it and a page appends to it.
     */
    private var orderedAccountIds = emptyList<Int>()
    /**
     * A null cursor makes every page attempt return early, both before the first fetch and after
     * the last page.
     */
    private var connectionPageCursor: String? = null
    private var hasFetchedConnectionAtLeastOnce = false
    /**
     * Holds the coroutine that fetches ids and then collects attendees; cancelling it also ends
     * that attendee collection.
     */
    private var job: Job? = null

    init {
        // Bind invitations to the list
        bindInvitations()

        // Initial load of connections and received invitations
        viewModelScope.launch {
            refresh()
        }
    }

    private fun bindInvitations() {
        if (!includeReceivedConnectRequests) return

        refreshReceivedConnectRequests()
    }

    private fun isSearchQueryActive(): Boolean = uiState.value.searchText.isNotEmpty()

    private fun onChatClicked(attendee: LocalAttendee) {
        viewModelScope.launch {
            _onChatClickedFlow.emit(attendee)
        }
    }

    /**
     * Each accepted call cancels the previous job, so only the newest fetch writes the ids, cursor
     * and attendee list.
     */
    private fun refreshConnections(isPageAttempt: Boolean) {
        if (!currentUserManager.isLoggedIn) {
            timber.log.Timber.d("Not logged in")
            return
        }

        // Page requests are only dropped here; full loads pass every check and replace whatever is
        // running.
        if (isPageAttempt && connectionPageCursor == null) {
            timber.log.Timber.d("No page cursor")
            return
        }

        // Pages are dropped, not queued, while a fetch is in flight, and a fresh load replaces
        // the fetch in flight. Both states only last until the fetch call returns.
        if (isPageAttempt && _isLoadingFlow.value is LoadingState.Loading) {
            timber.log.Timber.d("Already loading")
            return
        }

        if (isPageAttempt && _isLoadingFlow.value is LoadingState.Paging) {
            timber.log.Timber.d("Already paging")
            return
        }

        job?.cancel()

        job = viewModelScope.launch {
            // The state is set inside the coroutine, so it changes only once the new job starts.
            _isLoadingFlow.value = if (isPageAttempt.not()) LoadingState.Loading else LoadingState.Paging

            fetchConnectionsUseCase.invoke(
                searchQuery = uiState.value.searchText,
                interests = null,
                pageCursor = if (isPageAttempt) connectionPageCursor else null
            ).onSuccess { pagedAccountIds: PagedAccountIds ->
                if (!isPageAttempt) {
                    // For example, ids [1, 2, 3] followed by a page of [4, 5] give [1, 2, 3, 4,
                    // 5], while a full load returning [7] leaves just [7].
                    orderedAccountIds = pagedAccountIds.accountIds
                } else {
                    orderedAccountIds = ArrayList<Int>().apply {
                        addAll(orderedAccountIds)
                        addAll(pagedAccountIds.accountIds)
                    }
                }

                // Storing a null cursor here ends paging until the next full load.
                connectionPageCursor = pagedAccountIds.pageCursor

                hasFetchedConnectionAtLeastOnce = true
            }.onError {
                // On failure the ids and cursor keep their old values, so the attendee lookup
                // below reuses the previous ids.
                _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
            }

            // Idle is set before collecting, because the collection keeps this coroutine running
            // for as long as the attendee flow does.
            _isLoadingFlow.value = LoadingState.Idle

            // The state flow serves as the collector, so each emitted list becomes attendeesFlow's
            // value.
            getAttendeesUseCase
                .invoke(orderedAccountIds, this)
                .collect(attendeesFlow)
        }
    }

    private fun refreshReceivedConnectRequests() {
        if (!includeReceivedConnectRequests) {
            return
        }

        viewModelScope.launch {
            // guideId stays null when there is no current guide.
            val guideId = currentGuideManager.currentGuide?.let { currentGuideManager.currentGuideIdAsLong }

            // A null result collects nothing and leaves the previous requests in place. Each call
            // launches a separate collector that no job field keeps track of.
            fetchReceivedConnectRequestsUseCase.invoke(
                guideId,
                this
            )?.collect(receivedConnectRequestsFlow)
        }
    }

    // Flows
    val entireListFlow
        get() = combine4(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            attendeesFlow,
            isLoadingFlow,
            receivedConnectRequestsFlow,
            connectRequestLoadingState.stateFlow
        ) { connectedAttendees, loadingState, receivedConnectedRequests, connectRequestLoadingState ->
            ArrayList<ConnectedAttendeeListItem>().apply {
                // The search text is read when the combine runs and is not one of its inputs, so a
                // new query shows up only when one of the four flows emits.
                if (!isSearchQueryActive() && includeReceivedConnectRequests) {
                    val connectRequestItems = receivedConnectedRequests.map {
                        val attendee = it.attendee
                        ConnectedAttendeeListItem.InvitationItem(
                            attendee = attendee,
                            connectRequestLoadingState = connectRequestLoadingState[attendee.accountId],
                            connectionType = it.connectionType,
                            onProfileClicked = onProfileClicked,
                            onChatClicked = {
                                onChatClicked(attendee)
                            }
                        )
                    }
                    // Both headers appear only when there is at least one invitation. With no
                    // invitations, the list begins directly with the connections.
                    if (connectRequestItems.isNotEmpty()) {
                        add(ConnectedAttendeeListItem.InvitationsHeader)
                        addAll(connectRequestItems)
                        add(ConnectedAttendeeListItem.ConnectionsHeader)
                    }
                }

                connectedAttendees.forEach { connectedAttendee ->
                    add(ConnectedAttendeeListItem.AttendeeItem(connectedAttendee.attendee, onProfileClicked, {
                        onChatClicked(connectedAttendee.attendee)
                    }))
                }
                // The spinner follows the last attendee only while a page fetch is in flight, not
                // during a full reload.
                if (loadingState is LoadingState.Paging) {
                    add(ConnectedAttendeeListItem.PagingSpinner)
                }
                // The empty state waits for the first successful fetch, so it does not flash
                // before data arrives. A search with no results shows the empty search instead.
                if (connectedAttendees.isEmpty() && uiState.value.searchText.isEmpty() && hasFetchedConnectionAtLeastOnce) {
                    add(ConnectedAttendeeListItem.EmptyConnections)
                } else if (connectedAttendees.isEmpty() && hasFetchedConnectionAtLeastOnce) {
                    add(ConnectedAttendeeListItem.EmptySearch)
                }
            }
        }

    /**
     * Ignored when there is no cursor or a fetch is already running.
     */
    fun loadMoreConnections() {
        refreshConnections(isPageAttempt = true)
    }

    fun onSearchChanged(query: String) {
        // A repeated identical query is ignored, so retyping the same text does not trigger a
        // reload.
        if (query == uiState.value.searchText) return

        _uiState.value = _uiState.value.copy(searchText = query)
        refresh()
    }

    /**
     * Resets paging, because the full load fetches without a cursor and replaces the ordered ids.
     */
    fun refresh() {
        refreshReceivedConnectRequests()
        refreshConnections(isPageAttempt = false)
    }
}
