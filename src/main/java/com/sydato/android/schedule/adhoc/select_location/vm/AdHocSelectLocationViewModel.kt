/*
 * Holds the state for choosing a location in an ad hoc flow. On creation it loads locations from
 * the use case, wraps each one with a click callback, and keeps the full list next to a filtered
 * list. Search and click actions each replace the single immutable state through copy, while the
 * focus request travels separately on a shared flow. A click leaves a selection event in the state
 * until the UI calls onGuideSelectedEventConsumed.
 */
package com.sydato.android.schedule.adhoc.select_location.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.schedule.adhoc.select_location.domain.GetLocationsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AdHocSelectLocationViewModel @Inject constructor(
    private val getLocationsUseCase: GetLocationsUseCase,
) : ViewModel() {

    private val _uiState: MutableStateFlow<AdhocSelectLocationUiState> =
        MutableStateFlow(AdhocSelectLocationUiState())

    /**
     * UI state for location selection.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing is collecting is lost.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()

    /**
     * One-off events, such as setting focus on the search box.
     */
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    init {
        initLocations()
    }

    private fun initLocations() {
        viewModelScope.launch {
            // Every row's callback points back to onLocationClicked, so tapping any loaded
            // location ends up here.
            val allLocations = getLocationsUseCase().map { location ->
                AdhocLocation(
                    name = location.name,
                    latitude = location.latitude,
                    longitude = location.longitude,
                    onItemClicked = ::onLocationClicked
                )
            }
            // Both lists start out equal, so before any search the screen shows every location.
            _uiState.value = _uiState.value.copy(
                allLocations = allLocations,
                filteredLocations = allLocations
            )
        }
    }

    fun enterSearchMode() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isInSearchMode = true,
                searchText = ""
            )
            // The focus event goes out only after the state has already switched to search mode.
            viewModelScope.launch {
                _oneOffEvent.emit(OneOffEvent.SetFocusOnSearch)
            }
        }
    }

    fun exitSearchMode() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isInSearchMode = false,
                searchText = "",
                filteredLocations = _uiState.value.allLocations
            )
        }
    }

    fun onSearchTextChanged(text: String) {
        viewModelScope.launch {
            // Filtering always starts from allLocations, not from the previous result, so deleting
            // characters widens the list again. The match is a case-insensitive substring: "or"
            // keeps "Oslo Port", and empty text keeps everything.
            val filteredLocations = _uiState.value.allLocations.filter { location ->
                location.name.contains(text, ignoreCase = true)
            }
            _uiState.value = _uiState.value.copy(
                searchText = text,
                filteredLocations = filteredLocations
            )
        }
    }

    fun onLocationClicked(location: AdhocLocation) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                guideSelectedEvent = GuideSelectedEvent(
                    location = location
                )
            )
        }
    }

    fun onCustomLocationClicked() {
        viewModelScope.launch {
            val searchText = uiState.value.searchText
            // Uses the current search text as the name and has no coordinates, so empty text gives
            // a location with an empty name.
            val customLocation = AdhocLocation(
                name = searchText,
                latitude = null,
                longitude = null,
                onItemClicked = ::onLocationClicked
            )
            onLocationClicked(customLocation)
        }
    }

    fun onGuideSelectedEventConsumed() {
        // Clearing is needed because StateFlow drops equal values, so a second click on the same
        // location would otherwise produce no new state.
        _uiState.value = _uiState.value.copy(guideSelectedEvent = null)
    }

    data class AdhocSelectLocationUiState(
        val allLocations: List<AdhocLocation> = emptyList(),
        val filteredLocations: List<AdhocLocation> = emptyList(),
        val searchText: String = "",
        val isInSearchMode: Boolean = false,
        val guideSelectedEvent: GuideSelectedEvent? = null,
    )

    data class GuideSelectedEvent(
        val location: AdhocLocation,
    )

    sealed class OneOffEvent {
        /**
         * Event to signal focus should be set on the search box.
         */
        data object SetFocusOnSearch : OneOffEvent()
    }
}
