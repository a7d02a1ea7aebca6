/*
 * Loads the signed-in user's connections page by page and turns them into an alphabetic list with
 * section separators, a paging spinner and an empty-state card. The list stays in attendeesFlow;
 * getEntireListFlow combines it with isLoadingFlow and rebuilds the list on every change. Every
 * emission of currentUserFlow drives the work: it restarts the received-request collection and
 * calls refresh, which fetches the first page. loadMoreConnections then continues from the stored
 * page cursor. Navigation and error messages go out once each through a shared event flow.
 */
package com.sydato.android.feature.attendee.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.attendee.domain.FetchConnectionsUseCase
import com.sydato.android.feature.attendee.domain.GetReceivedConnectRequestsAsFlowUseCase
import com.sydato.android.feature.attendee.view.recyclerview.model.AttendeeListItem
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase
import com.sydato.models.Interest
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * connectionPageCursor and the ordered account ids change only inside the job launched by
 * refreshConnections, and only one such job is kept at a time.
 */
class ConnectionsViewModel @Inject constructor(
    private val fetchConnectionsUseCase: FetchConnectionsUseCase,
    private val currentUserManager: CurrentUserManager,
    private val getAttendeesUseCase: GetAttendeesWithConnectionTypeUseCase,
    private val getReceivedConnectRequestsAsFlowUseCase: GetReceivedConnectRequestsAsFlowUseCase,
    private val currentGuideManager: CurrentGuideManager,
) : ViewModel() {

    /**
     * searchText is read when deciding whether the empty-connections card is shown.
     */
    data class ConnectionsUiState(
        val searchText: String = "",
        val selectedInterests: List<Interest> = listOf(),
        val isSwipeToRefreshEnabled: Boolean = false,
    )

    private val _uiState = MutableStateFlow(ConnectionsUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * event, and an event emitted while nobody collects is dropped.
     */
    private val _oneOffEventFlow: MutableSharedFlow<OneOffEvent> = MutableSharedFlow()
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    /**
     * Loading marks a first-page refresh and Paging marks a next-page fetch; both gate page
     * requests, and Paging adds a spinner to the list.
     */
    private val _isLoadingFlow = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val isLoadingFlow: StateFlow<LoadingState> = _isLoadingFlow.asStateFlow()

    /**
     * The same lambda is passed to every attendee item. It launches a coroutine so the click
     * callback itself does not have to suspend.
     */
    private val onProfileClicked: (LocalAttendee) -> Unit = { attendee ->
        viewModelScope.launch {
            // Emits the event so listeners can handle the navigation
            val oneOffEvent = OneOffEvent.NavigateToProfile(attendee)
            _oneOffEventFlow.emit(oneOffEvent)
        }
    }

    /**
     * Account ids in fetch order: reset on a successful refresh and extended after each page.
     */
    private var orderedAccountIds: List<Int> = emptyList()
    private val attendeesFlow = MutableStateFlow(emptyList<LocalAttendeeWithConnectionType>())

    /**
     * The running connection fetch, cancelled before a new one starts.
     */
    private var job: Job? = null
    private var fetchReceivedConnectRequestJob: Job? = null

    /**
     * Null means either that the next fetch is the first page or that the last page has already
     * been loaded.
     */
    private var connectionPageCursor: String? = null

    private fun refreshConnections(isPageAttempt: Boolean) {
        if (!currentUserManager.isLoggedIn()) {
            Timber.d("Not logged in")
            attendeesFlow.value = emptyList()

            return
        }

        // After a page arrives with hasMore false the cursor is null, so further
        // loadMoreConnections calls end here until a refresh succeeds.
        if (isPageAttempt && connectionPageCursor == null) {
            Timber.d("No page cursor")

            return
        }

        // The Loading and Paging guards mean only one fetch runs at a time. A page request made
        // during either one is dropped rather than queued; a refresh replaces the fetch in flight.
        if (isPageAttempt && isLoadingFlow.value is LoadingState.Loading) {
            Timber.d("Already loading")
            return
        }

        if (isPageAttempt && isLoadingFlow.value is LoadingState.Paging) {
            Timber.d("Already paging")
            return
        }

        job?.cancel()
        job = viewModelScope.launch {
            if (isPageAttempt) {
                Timber.d("Loading connection page")
                _isLoadingFlow.value = LoadingState.Paging
            } else {
                Timber.d("Loading connections")
                _isLoadingFlow.value = LoadingState.Loading

                // We want to reset the page cursor as we will start a new fetch of the
                // first page and store the cursor in the VM so we don't
                // do duplicate fetches
                connectionPageCursor = null
            }

            // A refresh has just cleared the cursor, so it always asks for the first page.
            val fetchResult = fetchConnectionsUseCase(cursor = connectionPageCursor)

            when (fetchResult) {
                is UseCaseResult.Failure -> {
                    // The state goes back to Idle before the error is emitted, so the spinner
                    // stops even while emit waits for a collector.
                    _isLoadingFlow.value = LoadingState.Idle
                    // Sends the error to OneOffEvents
                    // Display the error to the recipient of those events
                    _oneOffEventFlow.emit(
                        OneOffEvent.ShowError(messageResId = bg.guidebook.mobile.android.R.string.errorSomethingWentWrong)
                    )
                }

                is UseCaseResult.Success -> {
                    // Read by the empty-state check. It is not a flow, so the list only notices it
                    // when the loading state changes to Idle below.
                    if (!hasFetchedConnectionAtLeastOnce) hasFetchedConnectionAtLeastOnce = true

                    // The old list is cleared only once the new first page has arrived, so a
                    // failed refresh keeps showing the old entries.
                    if (!isPageAttempt) {
                        // This is the top of the list
                        // We'll clear the accountIds since this new input is
                        // about to be the new set of ordered list.
                        orderedAccountIds = emptyList()
                        attendeesFlow.value = emptyList()
                    }

                    // The cursor is kept only when more pages exist.
                    connectionPageCursor = if (fetchResult.data.hasMore) {
                        fetchResult.data.pageCursor
                    } else {
                        null
                    }

                    // Without a current user id the page is discarded. The state still goes back
                    // to Idle so later page requests are not blocked, but after a refresh the list
                    // stays empty.
                    val ownerId = currentUserManager.currentUserFlow.value?.id ?: run {
                        _isLoadingFlow.value = LoadingState.Idle
                        return@launch
                    }

                    // Elements whose connection has neither a recipient id nor a requester id are
                    // skipped.
                    val connectionsToAdd = fetchResult.data.elements.mapNotNull { connectionResult ->
                        val attendeeId = connectionResult.connection.asRecipient?.id
                            ?: connectionResult.connection.asRequester?.id
                            ?: return@mapNotNull null

                        val otherUserAccountId = connectionResult.otherAccountId

                        // A connection with an interest or a matchmaking reason counts as
                        // Connected; any other becomes FromGuideBook, with attendee id 0 when none
                        // is given. Only Connected entries are shown by getEntireListFlow.
                        val connectionType = if (connectionResult.connection.interestReason != null || connectionResult.connection.matchmakingReason != null) {
                            ConnectionType.Connected
                        } else {
                            ConnectionType.FromGuideBook(attendeeId = connectionResult.connection.attendeeId ?: 0, attendeeAccountId = otherUserAccountId, ownerAccountId = ownerId)
                        }

                        val effectiveAttendeeId = attendeeId?.let { IdResult.Precached(it) } ?: IdResult.Lazy()

                        val attendee = LocalAttendee(
                            providedId = effectiveAttendeeId,
                            accountId = IdResult.Precached(otherUserAccountId),
                            guideId = attendeesFlow.value.firstOrNull()?.attendee?.guideId ?: 0,
                            firstName = connectionResult.otherFirstName ?: "",
                            lastName = connectionResult.otherLastName ?: "",
                            organization = connectionResult.otherCompany ?: "",
                            role = connectionResult.otherRole ?: "",
                            profileImageUrl = connectionResult.otherImageUrl ?: ""
                        )

                        val attendeeWithConnectionType = LocalAttendeeWithConnectionType(
                            attendee = attendee,
                            connectionType = connectionType
                        )

                        // Each entry is appended as soon as it is built, so collectors may see a
                        // page arrive one entry at a time.
                        attendeesFlow.value = attendeesFlow.value.plus(attendeeWithConnectionType)

                        attendeeWithConnectionType
                    }

                    // Appended after the page is built, so the ids keep the same order as
                    // attendeesFlow.
                    orderedAccountIds = orderedAccountIds + connectionsToAdd.mapNotNull { it.attendee.accountId.getOrNull() }

                    _isLoadingFlow.value = LoadingState.Idle
                }
            }
        }
    }

    /**
     * Cancels the previous collection before starting a new one, so a logout (null id) only stops
     * it. The use case gets this job's scope, and the values it emits are not used here.
     */
    private fun refreshReceivedConnectRequests(currentUserId: Long?) {
        fetchReceivedConnectRequestJob?.cancel()

        fetchReceivedConnectRequestJob = viewModelScope.launch {
            // Null when no guide is selected.
            val scopeGuideId = if (currentGuideManager.currentGuide == null) null else currentGuideManager.currentGuideIdAsLong()
            val currentUserId = currentUserId ?: return@launch
            getReceivedConnectRequestsAsFlowUseCase
                .invoke(scopeGuideId, this, currentUserId)
                .collect { }
        }
    }

    init {
        // Starting the login binding at construction is what triggers the first load.
        bindLogin()
    }

    private fun bindLogin() {
        viewModelScope.launch {
            currentUserManager.currentUserFlow
                .collect { user ->
                    val currentUserId = user?.id

                    refreshReceivedConnectRequests(
                        currentUserId = currentUserId
                    )

                    // Each user change, including logout, triggers a full refresh; when logged
                    // out, refresh just empties the list.
                    refresh()
                }
        }
    }

    sealed class OneOffEvent {
        data object NavigateToAttendeesTab : OneOffEvent()
        data class NavigateToProfile(val attendee: LocalAttendee) : OneOffEvent()
        data class ShowError(val messageResId: Int) : OneOffEvent()
        data class NavigateToChat(val attendee: LocalAttendee) : OneOffEvent()
    }

    /**
     * Passed to each attendee item as its chat callback.
     */
    private fun goToChat(attendee: LocalAttendee) {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.NavigateToChat(attendee))
        }
    }

    // Used to determine if the empty connections case should be shown.
    // We do not want to show the empty connections case as a loading state
    private var hasFetchedConnectionAtLeastOnce = false

    // REGION - Connection Fetching / Paging
    suspend fun getEntireListFlow(): StateFlow<List<AttendeeListItem>> {
        // Each call builds a new StateFlow, and WhileSubscribed keeps the combine running only
        // while it is collected. The list is not sorted here, so separators follow the fetch
        // order.
        return attendeesFlow.combine(isLoadingFlow) { connections, loadingState ->
            val defaultIndexCharacter = "#"

            var previousInitial: String? = null
            val alphabeticSectionList = mutableListOf<AttendeeListItem>()
            for (connection in connections) {
                if (connection.connectionType is ConnectionType.Connected) {
                    val attendee = connection.attendee
                    // Example: last names "Adams", "allen", "Baker", "" give initials A, A, B and
                    // #, so the list is separator A, Adams, allen, separator B, Baker, separator
                    // #, then the last attendee. A last name starting with a digit also goes under
                    // #.
                    val initial = attendee.lastName
                        ?.takeIf { it.isNotEmpty() }
                        ?.first()
                        ?.takeIf { it.isLetter() }
                        ?.toString()
                        ?.uppercase()
                        ?: defaultIndexCharacter

                    if (initial != previousInitial) {
                        alphabeticSectionList.add(
                            AttendeeListItem.AlphabetSeparator(initial = initial)
                        )

                        previousInitial = initial
                    }

                    alphabeticSectionList.add(
                        createAttendeeItem(
                            attendee = attendee,
                            connectionType = ConnectionType.Connected,
                            isForReceivedConnectRequestsSection = false
                        )
                    )
                }
            }

            if (loadingState is LoadingState.Paging) {
                alphabeticSectionList.add(AttendeeListItem.PagingSpinner)
            }

            val searchText = uiState.value.searchText
            // The check uses all connections, not just Connected ones, so a list holding only
            // FromGuideBook entries shows neither items nor the empty card. When logged out, the
            // card shows even before any fetch.
            if (connections.isEmpty() && searchText.isEmpty() && (hasFetchedConnectionAtLeastOnce || !currentUserManager.isLoggedIn())) {
                alphabeticSectionList.add(
                    AttendeeListItem.EmptyConnections(onInviteClicked = {
                        viewModelScope.launch {
                            // Redirects to the Attendees Tab
                            _oneOffEventFlow.emit(OneOffEvent.NavigateToAttendeesTab)
                        }
                    })
                )
            }

            alphabeticSectionList
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = listOf()
        )
    }

    sealed class LoadingState {
        object Idle : LoadingState()
        object Loading : LoadingState()
        object Paging : LoadingState()
    }

    /**
     * Wires onProfileClicked and goToChat into the item; the other arguments are fixed.
     */
    private fun createAttendeeItem(
        attendee: LocalAttendee,
        connectionType: ConnectionType,
        isForReceivedConnectRequestsSection: Boolean
    ): AttendeeListItem.AttendeeItem {
        return AttendeeListItem.AttendeeItem(
            attendee,
            false,
            onProfileClicked,
            connectionType,
            { goToChat(it) },
            null,
            null,
            isForReceivedConnectRequestsSection,
            null
        )
    }

    /**
     * Dropped while a fetch is loading or paging, or when no cursor is stored.
     */
    fun loadMoreConnections() {
        refreshConnections(isPageAttempt = true)
    }

    /**
     * Cancels any fetch in flight and starts over from the first page.
     */
    fun refresh() {
        refreshConnections(isPageAttempt = false)
    }
}
