/*
 * Backs a guest picker that lets the user choose up to MAX_GUESTS attendees from a searchable,
 * paged list. Each change of the current user cancels running work, then either clears all list
 * state or loads orderedAccountIds and calls refresh. refreshAttendees runs one fetch job at a
 * time on the IO dispatcher, turns the returned account ids into attendees, sorts them by
 * orderedAccountIds and publishes them to attendeesFlow. entireListFlow combines attendeesFlow
 * with uiState to build display rows whose callbacks edit the selection. Back and save actions
 * compare the selection with the initial ids and emit one-off events.
 */
package com.sydato.android.schedule.adhoc.guest_select.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.schedule.adhoc.guest_select.model.AdhocGuestSelectItem
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.domain.FetchAttendeesUseCase
import com.sydato.attendees.domain.GetAttendeesUseCase
import com.sydato.common.di.IoDispatcher
import com.sydato.models.R
import com.sydato.models.util.UserUtil
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

internal class AdhocGuestSelectViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val fetchAttendeesUseCase: FetchAttendeesUseCase,
    private val currentUserManager: CurrentUserManager,
    private val getAttendeesUseCase: GetAttendeesUseCase,
    private val blocklistRepository: BlocklistRepository,
    private val savedStateHandle: SavedStateHandle,
    private val context: Context,
) : ViewModel() {

    /**
     * selectedGuestIds keeps accountIds in the order they were picked. loadingState is what
     * refreshAttendees checks before starting another fetch.
     */
    data class AdhocGuestSelectUiState(
        val searchQuery: String = "",
        val selectedGuestIds: List<Int>,
        val loadingState: LoadingState = LoadingState.Idle,
    )

    /**
     * Only Idle lets refreshAttendees start without forceRefresh. entireListFlow shows a spinner
     * row for Paging.
     */
    sealed class LoadingState {
        object Idle : LoadingState()
        object Loading : LoadingState()
        object Paging : LoadingState()
    }

    sealed class OneOffEvent {
        data object NavigateBack : OneOffEvent()

        data class ShowErrorMessage(val errorMessageResId: Int) : OneOffEvent()

        data object ShowUnsavedChangesDialog : OneOffEvent()

        data class SetResultAndFinish(val selectedGuestIds: List<Int>) : OneOffEvent()
    }

    /**
     * Read once from an IntArray under SAVED_STATE_HANDLE_INITIAL_GUESTS, or empty if absent. It
     * seeds the selection and is the baseline onBackOrHomeClicked compares against.
     */
    private val initialSelectedGuestIds: List<Int> =
        savedStateHandle.get<IntArray>(SAVED_STATE_HANDLE_INITIAL_GUESTS)?.toList() ?: emptyList()

    private val _uiState = MutableStateFlow(
        value = AdhocGuestSelectUiState(
            selectedGuestIds = initialSelectedGuestIds,
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Activities/Fragments must collect this while on screen because it is implemented with a
     * SharedFlow with a replay cache size of 0.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    /**
     * Holds the single fetch coroutine. It is cancelled before each new fetch and on every user
     * change.
     */
    private var job: Job? = null

    /**
     * A null cursor makes loadMoreAttendees do nothing. It is cleared on a full refresh, on
     * failure and on logout.
     */
    private var attendeesPageCursor: String? = null

    /**
     * Lets entireListFlow tell "nothing fetched yet" from "fetched and empty", so no empty row is
     * shown before the first result.
     */
    private var hasFetchedAtLeastOnce = false

    /**
     * Position in this list sets each attendee's sort order. Ids not in it go after all listed
     * ids.
     */
    private var orderedAccountIds: List<Int> = emptyList()

    private val attendeesFlow = MutableStateFlow<List<LocalAttendee>>(emptyList())

    init {
        bindLogin()
    }

    /**
     * A getter, so each read calls combine2 again and builds a new flow from attendeesFlow and
     * uiState.
     */
    val entireListFlow: StateFlow<List<AdhocGuestSelectItem>>
        get() = app.flow.combine2(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            attendeesFlow,
            uiState,
        ) { attendees, uiState ->
            Timber.d("entireList redraw")

            val entireListItems = mutableListOf<AdhocGuestSelectItem>()

            // An empty list gets a placeholder row only after a completed fetch and while not
            // Loading. A blank query gives Empty; otherwise the row carries the query.
            if (attendees.isEmpty()) {
                // could still be loading
                if (hasFetchedAtLeastOnce) {
                    if (uiState.loadingState != LoadingState.Loading) {
                        if (uiState.searchQuery.isEmpty()) {
                            entireListItems.add(AdhocGuestSelectItem.Empty)
                        }
                        else {
                            val searchQuery = uiState.searchQuery
                            entireListItems.add(AdhocGuestSelectItem.Empty_NoMatches(searchQuery))
                        }
                    }
                }
            }
            else {
                var currentLetter: String? = null

                // A separator is added whenever the letter differs from the previous row. Rows are
                // ordered by orderedAccountIds, not by name, so last names Ames, Ball, Abe give A,
                // Ames, B, Ball, A, Abe.
                attendees.forEach { attendee ->
                    val firstChar = attendee.lastName?.firstOrNull()?.takeIf { it.isLetter() }
                    // A null or empty last name, or one starting with a non-letter, falls under
                    // "#".
                    val thisLetter = firstChar?.toString()?.uppercase() ?: "#"
                    if (thisLetter != currentLetter) {
                        entireListItems.add(AdhocGuestSelectItem.AlphabetSeparator(thisLetter))
                        currentLetter = thisLetter
                    }

                    entireListItems.add(
                        AdhocGuestSelectItem.AttendeeItem(
                            attendee = attendee,
                            name = UserUtil.getName(context, attendee.firstName, attendee.lastName),
                            companyAndPosition = attendee.companyPosition.orEmpty(),
                            isSelected = uiState.selectedGuestIds.contains(attendee.accountId),
                            onAddClicked = { selectGuest(attendee.accountId) },
                            onRemoveClicked = { deselectGuest(attendee.accountId) },
                        )
                    )
                }
            }

            // Appended after the attendee or empty rows, so it is always last.
            if (uiState.loadingState is LoadingState.Paging) {
                entireListItems.add(AdhocGuestSelectItem.PagingSpinner)
            }

            entireListItems
        }

    /**
     * The collector runs for the ViewModel's lifetime. Cancelling job first stops a fetch for the
     * previous user from publishing afterwards.
     */
    private fun bindLogin() {
        viewModelScope.launch {
            currentUserManager
                .currentUserFlow
                .collect { user ->
                    // Cancel any ongoing fetch job
                    job?.cancel()

                    // Reset state when logging out
                    if (user == null) {
                        orderedAccountIds = emptyList()
                        hasFetchedAtLeastOnce = false
                        attendeesPageCursor = null
                        attendeesFlow.update { emptyList() }
                        return@collect
                    }

                    val accountId = user.id

                    // Load ordered attendee IDs
                    orderedAccountIds = blocklistRepository.getBlocklistedAttendeeIds(accountId)

                    // Refresh attendees
                    refresh()
                }
        }
    }

    /**
     * forceRefresh skips the "already loading" guard. The running job is then cancelled and
     * replaced.
     */
    fun refresh(forceRefresh: Boolean = false) {
        refreshAttendees(forceRefresh, isPageAttempt = false)
    }

    fun loadMoreAttendees() {
        refreshAttendees(isPageAttempt = true)
    }

    private fun refreshAttendees(
        forceRefresh: Boolean = false,
        isPageAttempt: Boolean,
    ) {
        // With no cursor there is no next page to ask for.
        if (isPageAttempt && attendeesPageCursor == null) {
            return
        }

        // Without force, a fetch in progress, whether Loading or Paging, makes this call a no-op.
        if (uiState.value.loadingState != LoadingState.Idle && !forceRefresh) {
            Timber.d("Already loading ${uiState.value.loadingState}")
            return
        }

        job?.cancel()
        job = viewModelScope.launch(ioDispatcher) {
            // Page attempts also set Loading, not Paging.
            _uiState.update { it.copy(loadingState = LoadingState.Loading) }

            // A full refresh starts from the first page. The old rows stay visible until the new
            // ones replace them.
            if (!isPageAttempt) {
                attendeesPageCursor = null
                // Don't clear attendeesFlow - keep showing old data until new data arrives
            }

            try {
                // A failed fetch is no Success and throws here, which the catch below handles.
                val response =
                    (fetchAttendeesUseCase(
                        uiState.value.searchQuery,
                        null,
                        if (isPageAttempt) {
                            attendeesPageCursor
                        } else {
                            null
                        },
                    ) as NetworkResult.Success).data

                // Saved before the attendee lookup; a null cursor ends paging.
                attendeesPageCursor = response.pageCursor

                // A page adds the attendees of its ids to those already listed.
                val fetched = getAttendeesUseCase(response.accountIds).first()
                // For a page, existing rows [A, B] plus fetched [C] give [A, B, C] before sorting;
                // a full refresh keeps only the fetched rows.
                val page = if (isPageAttempt) attendeesFlow.value + fetched else fetched

                // Copied into a local so the sort uses one list even if bindLogin reassigns the
                // field meanwhile.
                val orderedAccountIds = this@AdhocGuestSelectViewModel.orderedAccountIds
                val updatedAttendees =
                    if (orderedAccountIds.isEmpty()) {
                        page
                    } else {
                        // sortedBy is stable. With orderedAccountIds [7, 3] and page ids 5, 3, 7,
                        // 9, the keys are 2, 1, 0, 2, giving 7, 3, 5, 9.
                        page.sortedBy { attendee ->
                            val index = orderedAccountIds.indexOf(attendee.accountId)
                            val missingIndex = orderedAccountIds.size
                            index.takeIf { it != -1 } ?: missingIndex
                        }
                    }

                attendeesFlow.update {
                    updatedAttendees
                }

                hasFetchedAtLeastOnce = true
            }
            catch (e: CancellationException) {
                // Rethrown so cancellation ends the coroutine. The Idle reset below is skipped in
                // that case.
                throw e
            }
            catch (e: Throwable) {
                // Any other failure, including a non-Success result, clears the list and cursor.
                // hasFetchedAtLeastOnce is left unchanged.
                attendeesPageCursor = null
                attendeesFlow.update { emptyList() }
            }

            _uiState.update { it.copy(loadingState = LoadingState.Idle) }
        }
    }

    /**
     * remove drops only the first matching id; an absent id leaves the list unchanged.
     */
    private fun deselectGuest(accountId: Int) {
        viewModelScope.launch {
            val newSelectedGuestIds = _uiState.value.selectedGuestIds.toMutableList()
            newSelectedGuestIds.remove(accountId)
            _uiState.value = _uiState.value.copy(selectedGuestIds = newSelectedGuestIds)
        }
    }

    private fun selectGuest(accountId: Int) {
        viewModelScope.launch {
            val newSelectedGuestIds = _uiState.value.selectedGuestIds.toMutableList()

            // The limit counts ids already selected. With 15 selected, the next add emits
            // ADHOC_GUEST_LIMIT and leaves the selection unchanged.
            if (newSelectedGuestIds.size >= MAX_GUESTS) {
                _oneOffEventFlow.emit(
                    OneOffEvent.ShowErrorMessage(
                        errorMessageResId = R.string.ADHOC_GUEST_LIMIT,
                    )
                )
            }
            else {
                newSelectedGuestIds.add(accountId)
                _uiState.value = _uiState.value.copy(selectedGuestIds = newSelectedGuestIds)
            }
        }
    }

    /**
     * An unchanged query does nothing. A new one is stored first, because refreshAttendees reads
     * it from uiState, and then a forced refresh starts.
     */
    fun updateSearchQuery(searchQuery: String) {
        if (searchQuery != uiState.value.searchQuery) {
            _uiState.value = _uiState.value.copy(searchQuery = searchQuery)
            refresh(forceRefresh = true)
        }
    }

    fun onBackOrHomeClicked() {
        viewModelScope.launch {
            // List equality is order-sensitive. With initial [4, 9], removing and re-adding 4
            // gives [9, 4], which still counts as unsaved.
            if (initialSelectedGuestIds != uiState.value.selectedGuestIds) {
                _oneOffEventFlow.emit(OneOffEvent.ShowUnsavedChangesDialog)
            }
            else {
                _oneOffEventFlow.emit(OneOffEvent.NavigateBack)
            }
        }
    }

    fun onSaveChangesClicked() {
        viewModelScope.launch {
            // Emitted even when the selection matches the initial ids.
            _oneOffEventFlow.emit(OneOffEvent.SetResultAndFinish(uiState.value.selectedGuestIds))
        }
    }

    companion object {
        /**
         * Pass this in the bundle when starting the activity (optional)
         */
        const val SAVED_STATE_HANDLE_INITIAL_GUESTS = "INITIAL_GUESTS"

        /**
         * Maximum number of guests that can be selected
         */
        const val MAX_GUESTS = 15
    }

}
