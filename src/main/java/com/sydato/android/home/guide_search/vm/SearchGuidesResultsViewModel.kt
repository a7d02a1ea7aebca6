/*
 * Runs a guide search for the typed query and publishes the outcome as UI state, with navigation,
 * scroll and error signals sent as one-off events. Search results do not go straight into the
 * state: they are emitted into a shared flow that is combined with the current-space flow, and
 * each emission from either flow rebuilds the result state. One job holds the running request. A
 * new search cancels it, and a page request is dropped when there is no cursor or a load is
 * already running. When a first page comes back with a cursor, the next page is requested at once.
 */
package com.sydato.android.home.guide_search.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.home.container.domain.GetIsPassphraseTabEnabledUseCase
import com.sydato.android.home.guide_search.domain.SearchGuidesUseCase
import com.sydato.android.home.guide_search.model.SearchGuideListItem
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.managers.CurrentSpaceManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchGuidesResultsViewModel @Inject constructor(
    private val searchGuidesUseCase: SearchGuidesUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val currentSpaceManager: CurrentSpaceManager,
    private val getIsPassphraseTabEnabledUseCase: GetIsPassphraseTabEnabledUseCase,
    private val context: Context,
) : ViewModel() {

    /**
     * Cursor for the next page. A null value makes page requests return early. It is set only
     * after a successful response, so it keeps the old query's value until the new query succeeds.
     */
    private var pageCursor: String? = null

    /**
     * Read once when the view model is built, and false when the key is absent.
     */
    private val shouldSearchAllSpaces = savedStateHandle.get<Boolean>(SAVED_STATE_HANDLE_SHOULD_SEARCH_ALL_SPACES) ?: false

    /**
     * Read once when the view model is built. Every later NoMatches uses this value.
     */
    private val isPassphraseEnabled = getIsPassphraseTabEnabledUseCase()

    private val _uiState = MutableStateFlow(SearchGuidesResultsState())
    val uiState = _uiState.asStateFlow()

    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    /**
     * Has no replay, so a list emitted before bindGuidesAndSpace starts collecting is not seen.
     */
    private val guideListFlow = MutableSharedFlow<List<SearchGuideListItem>>()
    private var job: Job? = null

    init {
        // searchText starts empty here, so this call only sets SearchPrompt and sends no request.
        refresh(isPageAttempt = false)
        bindGuidesAndSpace()
    }

    private fun bindGuidesAndSpace() {
        viewModelScope.launch {
            // combine emits only after both flows have emitted. The space value is ignored and
            // only causes the latest guide list to be mapped again; an empty list becomes
            // NoMatches.
            guideListFlow.combine(flow = currentSpaceManager.getCurrentSpaceInfoFlow()) { guides, _ ->
                if (guides.isEmpty()) {
                    ResultState.NoMatches(shouldShowPassphrasePrompt = isPassphraseEnabled)
                } else {
                    ResultState.Results(results = guides, isPaging = false)
                }
            }.collect { resultState ->
                _uiState.value = _uiState.value.copy(resultState = resultState)
            }
        }
    }

    private fun onGuideClicked(homeGuide: HomeGuide) {
        viewModelScope.launch {
            _oneOffEventFlow.emit(
                OneOffEvent.NavigateToGuide(
                    preferredSpaceUid = currentSpaceManager.resolveOptimalSpace(homeGuide).uid,
                    guideId = homeGuide.id,
                )
            )
        }
    }

    fun goToPassphraseTab() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.GoToPassphraseTab)
        }
    }

    fun loadMoreResults() {
        refresh(isPageAttempt = true)
    }

    fun onSearchTextChanged(query: String) {
        _uiState.value = _uiState.value.copy(searchText = query)
        refresh(isPageAttempt = false)
    }

    fun refresh(isPageAttempt: Boolean) {
        if (isPageAttempt && pageCursor == null) {
            Timber.d("No page cursor")
            return
        }

        val currentState = _uiState.value.resultState

        // Guards drop a page request while a first load or a page load is in flight; a fresh
        // search always runs and cancels the older request below.
        if (isPageAttempt && currentState is ResultState.Loading) {
            Timber.d("Already loading")
            return
        }

        if (isPageAttempt && currentState is ResultState.Results && currentState.isPaging) {
            Timber.d("Already paging")
            return
        }

        // The length is checked on the untrimmed text. For example, "a" stops here with no
        // request, but "a " passes and sends "a".
        if (_uiState.value.searchText.length < 2) {
            _uiState.value = _uiState.value.copy(resultState = ResultState.SearchPrompt)
            return
        } else {
            // On a page request the current list stays visible and is marked as paging, instead of
            // being replaced by Loading.
            val currentResults = (currentState as? ResultState.Results)?.results ?: emptyList()
            _uiState.value = _uiState.value.copy(
                resultState = if (isPageAttempt) {
                    ResultState.Results(currentResults, isPaging = true)
                } else {
                    ResultState.Loading
                }
            )

            job?.cancel()
            job = viewModelScope.launch {
                // Read when the coroutine runs, so the latest text is used and trimmed; "  ab " is
                // sent as "ab".
                val searchTerm = _uiState.value.searchText.trim()
                val pageCursor = if (isPageAttempt) this@SearchGuidesResultsViewModel.pageCursor else null
                // For a page request, the new results are appended to the list captured in
                // currentState before the request started.
                searchGuidesUseCase(
                    searchTerm = searchTerm,
                    shouldSearchAllSpaces = shouldSearchAllSpaces,
                    pageCursor = pageCursor,
                ).onSuccess { response ->
                    guideListFlow.emit(
                        if (isPageAttempt) {
                            (currentState as? ResultState.Results)?.results.orEmpty() + response.results
                        } else {
                            response.results
                        }
                    )
                    // A missing nextPage leaves the cursor null, which ends paging.
                    val cursor = response.nextPage?.pageCursor
                    this@SearchGuidesResultsViewModel.pageCursor = cursor
                    if (isPageAttempt.not()) {
                        _oneOffEventFlow.emit(OneOffEvent.ScrollToTop)

                        // After a new search with a non-empty cursor, a second page loads at once.
                        // An empty cursor string is stored but does not trigger this load.
                        if (cursor.isNullOrEmpty().not()) {
                            loadMoreResults()
                        }
                    }
                }.onError {
                    _oneOffEventFlow.emit(OneOffEvent.ShowUnknownErrorMessage)
                    // Any failure, including a page request, replaces the shown results with
                    // Error.
                    _uiState.value = _uiState.value.copy(resultState = ResultState.Error)
                }
            }
        }
    }

    /**
     * These go through a shared flow with no replay, so an event emitted while no one collects is
     * lost.
     */
    sealed class OneOffEvent {
        data class NavigateToGuide(val preferredSpaceUid: String, val guideId: Int) : OneOffEvent()
        data object GoToPassphraseTab : OneOffEvent()
        data object ShowUnknownErrorMessage : OneOffEvent()
        data object ScrollToTop : OneOffEvent()
    }

    sealed class ResultState {
        data object SearchPrompt : ResultState()
        /**
         * shouldShowPassphrasePrompt carries isPassphraseEnabled so the screen can offer
         * goToPassphraseTab.
         */
        data class NoMatches(val shouldShowPassphrasePrompt: Boolean) : ResultState()
        data object Loading : ResultState()
        data object Error : ResultState()
        /**
         * isPaging is true only while a page request is in flight, and it makes refresh ignore
         * further page requests.
         */
        data class Results(
            val results: List<SearchGuideListItem>,
            val isPaging: Boolean,
        ) : ResultState()
    }

    data class SearchGuidesResultsState(
        val resultState: ResultState = ResultState.SearchPrompt,
        val searchText: String = "",
    )

    companion object {
        /**
         * Key read from SavedStateHandle to fill shouldSearchAllSpaces.
         */
        const val SAVED_STATE_HANDLE_SHOULD_SEARCH_ALL_SPACES = "shouldSearchAllSpaces"
        const val PASSPHRASE_INDEX = 2
    }
}
