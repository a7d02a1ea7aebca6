/*
 * Backs the attendee list screen: it keeps the search state, loads attendees page by page, and
 * loads the header data (profile banner flag, suggested connections, received connect requests)
 * into state flows. entireListFlow combines these with the per-account request loading states and
 * the loading state, and turns them into the ordered list of rows the screen renders. One-shot
 * events such as navigation, dialogs and errors go out through shared flows that the fragment
 * collects. Each emission of the current user flow, and each change of search query, calls
 * refresh, which reloads the headers first and then the first attendee page. The Job fields hold
 * the running loads, so a new load cancels the one before it.
 */
package com.sydato.attendees.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.data.LocalSuggestedConnection
import com.sydato.attendees.domain.CancelConnectRequestUseCase
import com.sydato.attendees.domain.FetchAttendeesUseCase
import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase
import com.sydato.attendees.domain.FetchSuggestedConnectionsUseCase
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase
import com.sydato.attendees.domain.GetIsCurrentUserPublicForCurrentGuideUseCase
import com.sydato.attendees.domain.GetShouldShowCompleteProfileBannerUseCase
import com.sydato.attendees.domain.MarkCompleteProfileBannerAsShownUseCase
import com.sydato.attendees.domain.RemoveSuggestedConnectionUseCase
import com.sydato.attendees.domain.SendConnectRequestUseCase
import com.sydato.attendees.domain.SetCurrentUserPublicForCurrentGuideUseCase
import com.sydato.attendees.repo.MutableHashMapStateFlow
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.attendees.view.recyclerview.model.ConnectRequestLoadingState
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import com.sydato.attendees.view.recyclerview.model.SuggestedConnectionItem
import com.sydato.attendees.view.recyclerview.model.SuggestedConnectionPair
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Interest
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AttendeesListFragmentViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val fetchAttendeesUseCase: FetchAttendeesUseCase,
    private val fetchSuggestedConnectionsUseCase: FetchSuggestedConnectionsUseCase,
    private val fetchReceivedConnectRequestsUseCase: FetchReceivedConnectRequestsUseCase,
    private val cancelConnectRequestUseCase: CancelConnectRequestUseCase,
    private val sendConnectRequestUseCase: SendConnectRequestUseCase,
    private val setCurrentUserPublicForCurrentGuideUseCase: SetCurrentUserPublicForCurrentGuideUseCase,
    private val currentUserManager: CurrentUserManager,
    private val getShouldShowAttendeeCompleteProfileUseCase: GetShouldShowCompleteProfileBannerUseCase,
    private val markCompleteProfileBannerAsShownUseCase: MarkCompleteProfileBannerAsShownUseCase,
    private val removeSuggestedConnectionUseCase: RemoveSuggestedConnectionUseCase,
    private val getIsCurrentUserPublicForCurrentGuideUseCase: GetIsCurrentUserPublicForCurrentGuideUseCase,
    private val getAttendeesUseCase: GetAttendeesWithConnectionTypeUseCase,
    private val currentGuideManager: CurrentGuideManager
) : ViewModel() {

    /**
     * Cancelled before each attendee load starts, so only one fetch-and-collect runs at a time and
     * stale results cannot overwrite attendeesFlow.
     */
    private var attendeesJob: Job? = null
    /**
     * Set from each successful page; null means no page has loaded yet or the server gave no next
     * page, and in both cases a paging attempt returns early.
     */
    private var attendeesPageCursor: String? = null
    /**
     * Set only after a successful fetch and never reset, so the empty-state row cannot appear
     * before the first result arrives.
     */
    private var hasFetchedAtLeastOnce: Boolean = false
    private var receivedConnectRequestsJob: Job? = null
    private var suggestedConnectionJob: Job? = null

    /**
     * Search query and interests; refreshAttendees reads them when its coroutine starts, so they
     * must be updated before refresh is called.
     */
    private val _uiState = MutableStateFlow(AttendeesUiState())
    val uiState: StateFlow<AttendeesUiState> = _uiState.asStateFlow()

    /**
     * Internal, so other code in the module that takes this ViewModel can emit errors into it.
     */
    internal val _errorMessageFlow = MutableSharedFlow<Int>()
    val errorMessageFlow: SharedFlow<Int> = _errorMessageFlow.asSharedFlow()

    private val _onProfileClickedFlow = MutableSharedFlow<LocalAttendee>()
    val onProfileClickedFlow: SharedFlow<LocalAttendee> = _onProfileClickedFlow.asSharedFlow()

    private val _onGoToSettingsFlow = MutableSharedFlow<Unit>()
    val onGoToSettingsFlow: SharedFlow<Unit> = _onGoToSettingsFlow.asSharedFlow()

    private val _onGoToChatFlow = MutableSharedFlow<LocalAttendee>()
    val onGoToChatFlow: SharedFlow<LocalAttendee> = _onGoToChatFlow.asSharedFlow()

    private val _onConfirmHideSuggestionFlow = MutableSharedFlow<RemoveSuggestionInfo>()
    val onConfirmHideSuggestionFlow: SharedFlow<RemoveSuggestionInfo> = _onConfirmHideSuggestionFlow.asSharedFlow()

    private val _goToLoginFlow = MutableSharedFlow<Unit>()
    val goToLoginFlow: SharedFlow<Unit> = _goToLoginFlow.asSharedFlow()

    /**
     * Idle is the only state in which a non-forced load may start; Paging also adds a spinner row
     * to the list.
     */
    private val _isLoadingFlow = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val isLoadingFlow: StateFlow<LoadingState> = _isLoadingFlow.asStateFlow()

    private val _showAppearPubliclyFlow = MutableSharedFlow<Unit>()
    val showAppearPubliclyFlow: SharedFlow<Unit> = _showAppearPubliclyFlow.asSharedFlow()

    internal val _confirmCancelRequestFlow = MutableSharedFlow<ConnectRequestInfo>()
    val confirmCancelRequestFlow: SharedFlow<ConnectRequestInfo> = _confirmCancelRequestFlow.asSharedFlow()

    private val _openSendConnectRequestDialog = MutableSharedFlow<OpenSendConnectRequestDialog>()
    val openSendConnectRequestDialog: SharedFlow<OpenSendConnectRequestDialog> =
        _openSendConnectRequestDialog.asSharedFlow()

    /**
     * Keyed by accountId; onCancelConfirmed adds an entry while its request runs, and
     * entireListFlow passes each entry to the matching row.
     */
    internal val connectRequestLoadingState = MutableHashMapStateFlow<Int, ConnectRequestLoadingState>()
    /**
     * Written by refreshHeaderItems and cleared by both banner actions.
     */
    private val completeProfileBannerFlow = MutableStateFlow(false)

    /**
     * One lambda shared by every row, so tapping a profile just forwards that attendee to the
     * fragment.
     */
    private val onProfileClicked: (LocalAttendee) -> Unit = { user ->
        viewModelScope.launch {
            _onProfileClickedFlow.emit(user)
        }
    }

    /**
     * Account ids in server order, built by appending each page; getAttendeesUseCase turns this
     * list into attendeesFlow.
     */
    private var orderedAccountIds: List<Int> = emptyList()
    private val attendeesFlow =
        MutableStateFlow<List<LocalAttendeeWithConnectionType>>(emptyList())
    private val suggestedConnectionsFlow =
        MutableStateFlow<List<LocalSuggestedConnection>>(emptyList())
    private val receivedConnectRequestsFlow =
        MutableStateFlow<List<LocalAttendeeWithConnectionType>>(emptyList())

    /**
     * Starts listening for user changes at construction, so the first load needs no call from the
     * fragment.
     */
    init {
        bindLogin()
    }

    /**
     * Every user emission forces a refresh, because the headers and the empty state depend on
     * login state.
     */
    private fun bindLogin() {
        viewModelScope.launch {
            currentUserManager.currentUserFlow.collect { refresh(forceRefresh = true) }
        }
    }

    /**
     * Runs the action only for a logged-in user who is publicly visible for the current guide;
     * otherwise it asks the fragment to show the login screen or the appear-publicly prompt.
     */
    private fun checkIfActionAllowedBeforeExecuting(executeWhenAllowed: () -> Unit) {
        if (!currentUserManager.isLoggedIn) {
            viewModelScope.launch {
                _goToLoginFlow.emit(Unit)
            }
        } else if (!isUserPubliclyVisible()) {
            viewModelScope.launch {
                _showAppearPubliclyFlow.emit(Unit)
            }
        } else {
            executeWhenAllowed()
        }
    }

    /**
     * The current user's own row is marked as self and gets no chat, add or cancel callbacks;
     * other rows get callbacks gated by checkIfActionAllowedBeforeExecuting, except cancel, which
     * goes straight to the confirmation.
     */
    private fun createAttendeeItem(
        localAttendeeWithConnectionType: LocalAttendeeWithConnectionType,
        isForReceivedConnectRequestSection: Boolean,
        connectionRequestLoadingState: ConnectRequestLoadingState?
    ): AttendeeListItem.AttendeeItem {
        val attendee = localAttendeeWithConnectionType.attendee
        val connectionType = localAttendeeWithConnectionType.connectionType
        val currentUser = currentUserManager.currentUser

        return if (currentUser != null && attendee.accountId == currentUser.id) {
            AttendeeListItem.AttendeeItem(
                attendee,
                true,
                onProfileClicked,
                connectionType,
                null,
                null,
                null,
                isForReceivedConnectRequestSection,
                connectionRequestLoadingState
            )
        } else {
            // Uses the attendee passed in by the row, while onChatClick ignores its argument and
            // uses the attendee captured here.
            val onAddClick: (LocalAttendee) -> Unit = { localAttendee ->
                checkIfActionAllowedBeforeExecuting { onAddClicked(localAttendee, "attendee_list") }
            }
            val onChatClick: (LocalAttendee) -> Unit = { _ ->
                checkIfActionAllowedBeforeExecuting { goToChat(attendee) }
            }
            AttendeeListItem.AttendeeItem(
                attendee,
                false,
                onProfileClicked,
                connectionType,
                onChatClick,
                onAddClick,
                { showConfirmCancelRequest(attendee.accountId, connectionType) },
                isForReceivedConnectRequestSection,
                connectionRequestLoadingState
            )
        }
    }

    /**
     * Add and hide are gated by login and visibility, but cancel goes straight to the
     * confirmation, the same as in attendee rows.
     */
    private fun createSuggestedConnectionItem(
        localSuggestedConnection: LocalSuggestedConnection,
        connectRequestLoadingState: ConnectRequestLoadingState?
    ): SuggestedConnectionItem {
        val onClick: (LocalAttendee) -> Unit = { localAttendee ->
            checkIfActionAllowedBeforeExecuting { onAddClicked(localAttendee, "suggested_connections") }
        }
        val onCancelClick: (LocalAttendee) -> Unit = { localAttendee ->
            showConfirmCancelRequest(localAttendee.accountId, localSuggestedConnection.connectionType)
        }
        val onHideClicked: (LocalAttendee) -> Unit = { localAttendee ->
            checkIfActionAllowedBeforeExecuting {
                showConfirmHideSuggestionDialog(
                    localAttendee.accountId,
                    localSuggestedConnection.attendee.legacyUserId
                )
            }
        }
        return SuggestedConnectionItem(
            localSuggestedConnection,
            connectRequestLoadingState,
            onProfileClicked,
            onHideClicked,
            onClick,
            onCancelClick
        )
    }

    /**
     * Returns early without a current guide; the use case gets this coroutine as its scope, and
     * collecting into receivedConnectRequestsFlow keeps it updated until the next call cancels the
     * job.
     */
    private fun fetchReceivedConnectRequests() {
        receivedConnectRequestsJob?.cancel()
        receivedConnectRequestsJob = viewModelScope.launch {
            // Guide ids are passed on as Long.
            val currentGuideId = currentGuideManager.currentGuide?.guideId ?: return@launch
            val firstPageFlow = fetchReceivedConnectRequestsUseCase(currentGuideId.toLong(), this) ?: return@launch
            firstPageFlow.collect(receivedConnectRequestsFlow)
        }
    }

    /**
     * Same pattern as fetchReceivedConnectRequests: cancel the previous job, then collect into
     * suggestedConnectionsFlow until cancelled.
     */
    private fun fetchSuggestedConnections() {
        suggestedConnectionJob?.cancel()
        suggestedConnectionJob = viewModelScope.launch {
            val firstPageFlow = fetchSuggestedConnectionsUseCase(this) ?: return@launch
            firstPageFlow.collect(suggestedConnectionsFlow)
        }
    }

    private fun goToChat(localAttendee: LocalAttendee) {
        viewModelScope.launch {
            _onGoToChatFlow.emit(localAttendee)
        }
    }

    /**
     * A query counts as active when either the text or the interest filter is non-empty; while
     * active, the header sections are neither fetched nor shown.
     */
    private fun isSearchQueryActive(): Boolean {
        return uiState.value.searchQuery.isNotEmpty() || uiState.value.interests.isNotEmpty()
    }

    private fun isUserPubliclyVisible(): Boolean {
        return getIsCurrentUserPublicForCurrentGuideUseCase()
    }

    /**
     * connectionMethod records which section the tap came from, either "attendee_list" or
     * "suggested_connections".
     */
    private fun onAddClicked(localAttendee: LocalAttendee, connectionMethod: String) {
        viewModelScope.launch {
            _openSendConnectRequestDialog.emit(
                OpenSendConnectRequestDialog(
                    firstName = localAttendee.firstName!!,
                    lastName = localAttendee.lastName,
                    avatarUrl = localAttendee.avatarUrl,
                    legacyUserId = localAttendee.legacyUserId,
                    connectionMethod = connectionMethod
                )
            )
        }
    }

    /**
     * Hides the banner at once, then records that it has been shown, so a later refresh can read
     * the stored value.
     */
    private fun onCompleteProfileBannerClicked() {
        viewModelScope.launch {
            completeProfileBannerFlow.value = false
            markCompleteProfileBannerAsShownUseCase()
        }
    }

    /**
     * Navigates to settings first, then dismisses the banner the same way as
     * onCompleteProfileBannerClicked.
     */
    private fun onCompleteProfileUpdateNowClicked() {
        viewModelScope.launch {
            _onGoToSettingsFlow.emit(Unit)
            completeProfileBannerFlow.value = false
            markCompleteProfileBannerAsShownUseCase()
        }
    }

    /**
     * Example: a first load returns ids [1,2,3] and cursor "c"; loadMoreAttendees sends "c" and
     * gets [4,5] with a null cursor, so orderedAccountIds becomes [1,2,3,4,5], and any later page
     * attempt stops at the cursor check.
     */
    private fun refreshAttendees(forceRefresh: Boolean = false, isPageAttempt: Boolean) {
        if (isPageAttempt && attendeesPageCursor == null) {
            return // no more attendees to page for!
        }
        // A forced refresh cancels a load that is running, while a page attempt is skipped unless
        // the state is Idle, which prevents duplicate page requests from repeated scroll events.
        if (isLoadingFlow.value == LoadingState.Idle || forceRefresh) {
            attendeesJob?.cancel()
            attendeesJob = viewModelScope.launch(ioDispatcher) {
                // Set inside the coroutine, after the previous job was cancelled, so the state
                // matches the new load.
                _isLoadingFlow.value = if (isPageAttempt) LoadingState.Paging else LoadingState.Loading
                val currentUiState = uiState.value
                fetchAttendeesUseCase(
                    currentUiState.searchQuery,
                    currentUiState.interests,
                    if (isPageAttempt) attendeesPageCursor else null
                )
                    .onSuccess { page ->
                        attendeesPageCursor = page.pageCursor
                        // A first-page load replaces the list; a page attempt appends to it.
                        orderedAccountIds =
                            if (isPageAttempt) orderedAccountIds + page.accountIds else page.accountIds
                        hasFetchedAtLeastOnce = true
                    }
                    .onError { error -> refreshAttendeesOnError(this@AttendeesListFragmentViewModel, error) }
                // Reset before the collect below, because that collect suspends until the job is
                // cancelled and would otherwise leave the state stuck out of Idle.
                _isLoadingFlow.value = LoadingState.Idle
                // Attendee data is resolved from the ordered id list, so the list keeps the order
                // in which the server returned the pages; the collection lasts until the next load.
                getAttendeesUseCase(orderedAccountIds, this).collect(attendeesFlow)
            }
        } else {
            // Non-forced refresh while a load runs is dropped.
            timber.log.Timber.d("Already loading ${isLoadingFlow.value}")
        }
    }

    /**
     * Headers load only for a logged-in user with no search active, which matches the condition
     * entireListFlow uses to show them.
     */
    private fun refreshHeaderItems() {
        if (!isSearchQueryActive() &&
            currentUserManager.isLoggedIn
        ) {
            viewModelScope.launch {
                completeProfileBannerFlow.value = getShouldShowAttendeeCompleteProfileUseCase()
            }

            fetchSuggestedConnections()
            fetchReceivedConnectRequests()
        }
    }

    /**
     * The dialog content depends on the connection type, and showConfirmCancelRequestBody works
     * that out.
     */
    private fun showConfirmCancelRequest(accountId: Int, connectionType: ConnectionType) {
        viewModelScope.launch {
            showConfirmCancelRequestBody(connectionType, this@AttendeesListFragmentViewModel, accountId)
        }
    }

    /**
     * Only asks the fragment to confirm; the removal happens when the fragment calls
     * onRemoveSuggestedConnection.
     */
    private fun showConfirmHideSuggestionDialog(accountId: Int, legacyUserId: String) {
        viewModelScope.launch {
            _onConfirmHideSuggestionFlow.emit(
                RemoveSuggestionInfo(
                    accountId,
                    legacyUserId
                )
            )
        }
    }

    /**
     * A custom getter, so each read builds a new combined flow; the list is rebuilt whenever any
     * of the six sources emits, and sharing stops while nothing collects.
     */
    val entireListFlow: StateFlow<List<AttendeeListItem>>
        get() = app.flow.combine6(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            attendeesFlow,
            receivedConnectRequestsFlow,
            suggestedConnectionsFlow,
            completeProfileBannerFlow,
            connectRequestLoadingState.stateFlow,
            isLoadingFlow
        ) { attendees: List<LocalAttendeeWithConnectionType>,
            receivedConnectRequests: List<LocalAttendeeWithConnectionType>,
            suggestedConnections: List<LocalSuggestedConnection>,
            showCompleteProfileBanner: Boolean,
            connectRequestStates: HashMap<Int, ConnectRequestLoadingState>,
            isLoading: LoadingState ->
            timber.log.Timber.d("entireList redraw")
            // Rows go in this order: banner, suggestion cards, invitations header and requests,
            // attendees header, lettered attendee groups, paging spinner, and the empty state.
            val list = mutableListOf<AttendeeListItem>()
            val loggedIn = currentUserManager.isLoggedIn

            // Login and search state are read here, not taken from the combined flows, so a change
            // in them shows up only on the next emission.
            if (loggedIn && !isSearchQueryActive()) {
                if (showCompleteProfileBanner) {
                    list += AttendeeListItem.CompleteProfileBanner(
                        currentUserManager.currentUser?.avatar,
                        { onCompleteProfileUpdateNowClicked() },
                        { onCompleteProfileBannerClicked() }
                    )
                }

                // Example: five suggestions give chunks [a,b], [c,d], [e], so three cards, the
                // last with a null second slot.
                val suggestedItems = suggestedConnections
                    .chunked(SUGGESTED_CONNECTIONS_PER_CARD)
                    .map { chunkedSuggestedConnections ->
                        val firstConnection = chunkedSuggestedConnections.first()
                        // A chunk of size 1 can only be the last one, when the count is odd.
                        val secondConnection = if (chunkedSuggestedConnections.size == 1) {
                            null
                        } else {
                            chunkedSuggestedConnections.last()
                        }
                        SuggestedConnectionPair(
                            createSuggestedConnectionItem(
                                firstConnection,
                                connectRequestStates[firstConnection.attendee.accountId]
                            ),
                            secondConnection?.let { second ->
                                createSuggestedConnectionItem(
                                    second,
                                    connectRequestStates[second.attendee.accountId]
                                )
                            }
                        )
                    }

                // All cards go into one list item, for the horizontal row of suggestion pairs.
                if (suggestedItems.isNotEmpty()) {
                    list += AttendeeListItem.SuggestedConnectionPairListItem(suggestedItems)
                }

                // Request rows are flagged for the invitations section and use the same
                // per-account loading states as the other rows.
                val requestItems = receivedConnectRequests.map {
                    createAttendeeItem(
                        it,
                        isForReceivedConnectRequestSection = true,
                        connectRequestStates[it.attendee.accountId]
                    )
                }

                if (requestItems.isNotEmpty()) {
                    list += AttendeeListItem.InvitationsHeader
                    list += requestItems
                }

                // The attendees header appears only when some section above it is shown, so the
                // list never starts with a header that has nothing before it.
                if (suggestedItems.isNotEmpty() || requestItems.isNotEmpty()) {
                    list += AttendeeListItem.AttendeesHeader
                }
            }

            // A separator is added whenever the initial changes from the previous row, so the same
            // letter appears twice if the server order doesn't group it.
            var lastHeaderInitial: String? = null
            attendees.forEach {
                // Example: "adams" gives "A", while "3rd", an empty string or null gives "#".
                val lastInitial = it.attendee.lastName?.firstOrNull()
                    ?.takeIf { firstChar -> firstChar.isLetter() }
                    ?.toString()
                    ?.uppercase()
                    ?: "#"
                // Example: last names Adams, allen, Brown, null give rows A, Adams, allen, B,
                // Brown, #, null-name attendee.
                if (lastInitial != lastHeaderInitial) {
                    list += AttendeeListItem.AlphabetSeparator(lastInitial)
                    lastHeaderInitial = lastInitial
                }
                val attendeeItem = createAttendeeItem(
                    it,
                    isForReceivedConnectRequestSection = false,
                    connectRequestStates[it.attendee.accountId]
                )
                list += attendeeItem
            }

            // Only during a page attempt; a first-page load shows no spinner row.
            if (isLoading is LoadingState.Paging) {
                list += AttendeeListItem.PagingSpinner
            }
            // list is empty only when no banner, section or attendee was added, and
            // hasFetchedAtLeastOnce keeps this row hidden until a fetch has succeeded.
            if (loggedIn && list.isEmpty() && hasFetchedAtLeastOnce) {
                list += AttendeeListItem.EmptyAttendees(
                    getIsCurrentUserPublicForCurrentGuideUseCase(),
                    { onMakeCurrentProfilePublicClicked() }
                )
            }

            list
        }

    /**
     * Both fields feed the attendee fetch; when both are empty, no search is active.
     */
    data class AttendeesUiState(
        val searchQuery: String = "",
        val interests: List<Interest> = listOf()
    )

    sealed class LoadingState {
        object Idle: LoadingState()
        object Loading: LoadingState()
        object Paging: LoadingState()
    }

    /**
     * Carries what onCancelConfirmed needs to cancel a request, emitted through
     * confirmCancelRequestFlow.
     */
    data class ConnectRequestInfo(val accountId: Int, val invitationId: Long)

    /**
     * The fragment calls this when it needs more rows; refreshAttendees ignores it when there is
     * no cursor or a load is running.
     */
    fun loadMoreAttendees() {
        refreshAttendees(isPageAttempt = true)
    }

    /**
     * The CANCEL state is shown on that account's row until the call returns; the entry is removed
     * after both success and error handling.
     */
    fun onCancelConfirmed(requestConnectInfo: ConnectRequestInfo) {
        viewModelScope.launch {
            connectRequestLoadingState.add(
                requestConnectInfo.accountId,
                ConnectRequestLoadingState.CANCEL
            )
            cancelConnectRequestUseCase(
                requestConnectInfo.accountId,
                requestConnectInfo.invitationId
            )
                .onError { error -> CancelConfirmedErrorHandler(this@AttendeesListFragmentViewModel).handle(error) }
            connectRequestLoadingState.remove(requestConnectInfo.accountId)
        }
    }

    /**
     * After the visibility change succeeds, a forced refresh reloads the headers and attendees
     * that depend on it.
     */
    fun onMakeCurrentProfilePublicClicked() {
        viewModelScope.launch {
            setCurrentUserPublicForCurrentGuideUseCase(true)
                .onSuccess {
                    refresh(forceRefresh = true)
                }
                .onError { error -> MakePublicErrorHandler(this@AttendeesListFragmentViewModel).handle(error) }
        }
    }

    /**
     * Nothing here updates suggestedConnectionsFlow directly.
     */
    fun onRemoveSuggestedConnection(removeSuggestionInfo: RemoveSuggestionInfo) {
        viewModelScope.launch {
            removeSuggestedConnectionUseCase(
                removeSuggestionInfo.accountId,
                removeSuggestionInfo.legacyUserId
            )
        }
    }

    /**
     * Headers are refreshed first; they start their own jobs, so the attendee load begins without
     * waiting for them.
     */
    fun refresh(forceRefresh: Boolean = false) {
        refreshHeaderItems()
        refreshAttendees(forceRefresh, isPageAttempt = false)
    }

    /**
     * Data-class and list equality mean an unchanged query or interest list triggers no reload.
     */
    fun updateSearchQuery(searchQuery: String, interests: List<Interest>) {
        if (searchQuery != uiState.value.searchQuery || interests != uiState.value.interests) {
            _uiState.value = _uiState.value.copy(searchQuery = searchQuery, interests = interests)
            refresh(forceRefresh = true)
        }
    }

    /**
     * Data needed to open the send-request dialog; firstName is non-null here, unlike on
     * LocalAttendee.
     */
    data class OpenSendConnectRequestDialog(
        val firstName: String,
        val lastName: String?,
        val avatarUrl: String?,
        val legacyUserId: String,
        val connectionMethod: String
    )

    /**
     * Passed from the hide confirmation back into onRemoveSuggestedConnection.
     */
    data class RemoveSuggestionInfo(val accountId: Int, val legacyUserId: String)

    /**
     * Used only by chunked in entireListFlow, and the pair type has exactly two slots.
     */
    companion object {
        /**
         * Number of suggested connections shown together on one card.
         */
        private const val SUGGESTED_CONNECTIONS_PER_CARD = 2
    }
}
