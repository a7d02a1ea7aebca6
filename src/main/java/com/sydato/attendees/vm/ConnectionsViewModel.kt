/*
 * Shows the signed-in user's connections as a paged, searchable list. A change of user or of
 * search input starts a full load. The load asks fetchConnectionsUseCase for ordered account ids,
 * using the search text, the selected interests and an optional page cursor. It then collects
 * attendees for those ids into attendeesFlow. getEntireListFlow combines that list with the
 * loading state into list items, adding letter separators, a paging spinner or an empty
 * placeholder. Navigation and errors go out as one-shot shared flows, and loadMoreConnections has
 * an effect only after a load has stored a page cursor.
 */
package com.sydato.attendees.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.domain.FetchConnectionsUseCase
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import com.sydato.models.Interest
import com.sydato.models.R
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import javax.inject.Inject

class ConnectionsViewModel @Inject constructor(
    private val fetchConnectionsUseCase: FetchConnectionsUseCase,
    private val currentUserManager: CurrentUserManager,
    private val getAttendeesUseCase: GetAttendeesWithConnectionTypeUseCase,
) : ViewModel() {
    /**
     * searchText and selectedInterests are read once at the start of each fetch. Swipe-to-refresh
     * is enabled only while a user is present.
     */
    data class ConnectionsUiState(
        val searchText: String = "",
        val selectedInterests: List<Interest> = emptyList(),
        val isSwipeToRefreshEnabled: Boolean = false,
    )

    private val _uiState = MutableStateFlow(ConnectionsUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Carries string resource ids. With no replay, an error emitted while nothing collects is
     * lost.
     */
    private val _errorMessageFlow = MutableSharedFlow<Int>()
    val errorMessageFlow = _errorMessageFlow.asSharedFlow()

    private val _onProfileClickedFlow = MutableSharedFlow<LocalAttendee>()
    val onProfileClickedFlow = _onProfileClickedFlow.asSharedFlow()

    private val _onGoToChatFlow = MutableSharedFlow<LocalAttendee>()
    val onGoToChatFlow = _onGoToChatFlow.asSharedFlow()

    private val _onGoToAttendeesFlow = MutableSharedFlow<Unit>()
    val onGoToAttendeesFlow = _onGoToAttendeesFlow.asSharedFlow()

    /**
     * Loading marks a first-page load, Paging marks appending a page, and both return to Idle once
     * the fetch result is handled.
     */
    sealed class LoadingState {
        object Idle : LoadingState()
        object Loading : LoadingState()
        object Paging : LoadingState()
    }

    private val _isLoadingFlow = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val isLoadingFlow = _isLoadingFlow.asStateFlow()

    /**
     * One lambda is shared by every attendee item, and it launches a coroutine because emit
     * suspends.
     */
    private val onProfileClicked: (LocalAttendee) -> Unit = { viewModelScope.launch { _onProfileClickedFlow.emit(it) } }

    /**
     * Stays null until a fetch returns a cursor, and it becomes null again when a fetch returns
     * none. While it is null, page requests are ignored.
     */
    private var connectionPageCursor: String? = null
    /**
     * Tells the empty placeholder apart from the state before the first successful fetch.
     */
    private var hasFetchedConnectionAtLeastOnce = false
    /**
     * Holds the running fetch-and-collect coroutine, so cancelling it also stops the previous
     * attendee collection.
     */
    private var job: Job? = null
    /**
     * Account ids accumulated across pages, in the order the fetches returned them.
     */
    private var orderedAccountIds: List<Int> = emptyList()
    private val attendeesFlow: MutableStateFlow<List<LocalAttendeeWithConnectionType>> = MutableStateFlow(emptyList())

    init {
        bindLogin()
    }

    private fun bindLogin() {
        viewModelScope.launch {
            // Every user emission refreshes, including null on logout, which empties the list.
            currentUserManager.currentUserFlow.collect { user ->
                _uiState.value = _uiState.value.copy(
                    isSwipeToRefreshEnabled = user != null,
                )
                refresh()
            }
        }
    }

    // combines the attendee list and the loading state into one state flow
    suspend fun getEntireListFlow() = app.flow.combine2(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            attendeesFlow,
            isLoadingFlow
        ) { connections: List<LocalAttendeeWithConnectionType>, loadingState: LoadingState ->
            var previousFirstLetter: String? = null
            val list = mutableListOf<AttendeeListItem>()
            for (connection in connections) {
                val attendee = connection.attendee
                // For example, "smith" gives "S", while null, "" or "4ever" gives "#".
                val firstLetter = if (!attendee.lastName.isNullOrEmpty() && attendee.lastName.first().isLetter()) {
                    attendee.lastName.first().uppercase()
                } else {
                    "#"
                }
                // A separator is added only when the letter changes, so "Adams", "Allen", "Baker"
                // give A, Adams, Allen, B, Baker. A letter that recurs later in the list gets
                // another separator.
                if (firstLetter != previousFirstLetter) {
                    previousFirstLetter = firstLetter
                    list.add(AttendeeListItem.AlphabetSeparator(previousFirstLetter))
                }
                list.add(
                    createAttendeeItem(attendee, ConnectionType.Connected, false)
                )
            }
            // The spinner is always the last item, and only while paging.
            if (loadingState is LoadingState.Paging) {
                list.add(AttendeeListItem.PagingSpinner)
            }
            // The placeholder shows only when the list is empty with no search text (interests are
            // not checked) and either a fetch has succeeded or nobody is logged in. This keeps it
            // hidden during the first load.
            if (connections.isEmpty() && uiState.value.searchText.isEmpty() && 
                (hasFetchedConnectionAtLeastOnce || !currentUserManager.isLoggedIn)
            ) {
                list.add(
                    AttendeeListItem.EmptyConnections { viewModelScope.launch { _onGoToAttendeesFlow.emit(Unit) } }
                )
            }
            list
        }

    private fun createAttendeeItem(
        attendee: LocalAttendee,
        connectionType: ConnectionType,
        isForReceivedConnectRequestsSection: Boolean,
    ): AttendeeListItem.AttendeeItem {
        // Items from this screen never offer add or cancel actions and never show a request
        // loading state.
        return AttendeeListItem.AttendeeItem(
            attendee = attendee,
            isOwnProfile = false,
            onProfileClicked = onProfileClicked,
            connectionType = connectionType,
            onChatClicked = { goToChat(attendee = it) },
            onAddClicked = null,
            onCancelClicked = null,
            isForReceivedConnectRequestsSection = isForReceivedConnectRequestsSection,
            connectRequestLoadingState = null,
        )
    }

    private fun goToChat(attendee: LocalAttendee) {
        viewModelScope.launch { _onGoToChatFlow.emit(attendee) }
    }

    fun loadMoreConnections() {
        refreshConnections(true)
    }

    private fun refreshConnections(isPageAttempt: Boolean) {
        if (currentUserManager.isLoggedIn.not()) {
            timber.log.Timber.d("Not logged in")
            attendeesFlow.value = emptyList()
            return
        }

        // A null cursor means no fetch has stored one yet, or the last one returned none.
        if (isPageAttempt && connectionPageCursor == null) {
            timber.log.Timber.d("No page cursor")
            return
        }

        // A page request that arrives while a page or full load is in flight is dropped, not
        // queued; a refresh or search change cancels the load in flight and starts over.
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
            // The loading state is set inside the coroutine, so it changes only after any earlier
            // job is cancelled.
            if (isPageAttempt.not()) {
                _isLoadingFlow.value = LoadingState.Loading
            } else {
                _isLoadingFlow.value = LoadingState.Paging
            }

            val searchText = uiState.value.searchText
            val interests = uiState.value.selectedInterests
            // A full load passes a null cursor and starts again from the first page.
            val pageCursor = if (isPageAttempt) connectionPageCursor else null
            val ids = fetchConnectionsUseCase(searchText, interests, pageCursor)

            // A full load replaces the ids, while a page appends them, so [1, 2] plus a page of
            // [3] gives [1, 2, 3]. The cursor is overwritten either way.
            ids.onSuccess { data ->
                if (isPageAttempt.not()) {
                    orderedAccountIds = data.accountIds
                } else {
                    orderedAccountIds = orderedAccountIds.toMutableList().apply {
                        addAll(data.accountIds)
                    }
                }
                connectionPageCursor = data.pageCursor
                hasFetchedConnectionAtLeastOnce = true
            }.onError { _ ->
                _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
            }

            // The state goes back to Idle after both success and error. After an error the old ids
            // are collected again.
            _isLoadingFlow.value = LoadingState.Idle

            // Collection keeps this job running, and the next refreshConnections cancels it.
            getAttendeesUseCase(orderedAccountIds, this).collect(attendeesFlow)
        }
    }

    fun onSearchChanged(query: String, interests: List<Interest>) {
        // List comparison is by content and order, so the same interests in a different order
        // still trigger a refresh.
        if (query != uiState.value.searchText ||
            interests != uiState.value.selectedInterests
        ) {
            _uiState.value = _uiState.value.copy(
                searchText = query,
                selectedInterests = interests,
            )
            refresh()
        }
    }

    /**
     * Also called on every user change from bindLogin.
     */
    fun refresh() {
        refreshConnections(false)
    }
}
