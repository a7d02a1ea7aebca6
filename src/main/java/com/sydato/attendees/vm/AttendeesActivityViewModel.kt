/*
 * Holds the attendees screen's state and one-off events. Loading interests, picking the action bar
 * title and checking login all start when the view model is created. Later UI calls update the
 * single AttendeesUiState. Each update copies the current value, so fields set elsewhere are kept.
 * Dialog, error, chat and tab events go out on shared flows with no replay, so an event emitted
 * while nothing collects is lost.
 */
package com.sydato.attendees.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.attendees.R
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.domain.GetInterestsUseCase
import com.sydato.models.Interest
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AttendeesActivityViewModel @Inject constructor(
    private val getInterestsUseCase: GetInterestsUseCase,
    private val context: Context,
    private val currentGuideManager: CurrentGuideManager,
) : ViewModel() {

    data class FilterInterestsDialogInfo(
        val interests: List<Interest>,
        val selectedInterests: List<Interest>
    )

    data class AttendeesUiState(
        val shouldCollapseSearchMenu: Boolean = false,
        val searchText: String = "",
        val interests: List<Interest> = emptyList(),
        val selectedInterests: List<Interest> = emptyList(),
        val actionBarTitle: String = "",
        val shouldShowProfileButton: Boolean = false,
    ) {
        /**
         * Stays false until interests load, and also stays false if the fetch fails or returns
         * null or an empty list.
         */
        val shouldShowFilterButton: Boolean get() = interests.isNotEmpty()
    }

    private val _uiState = MutableStateFlow(AttendeesUiState())
    val uiState = _uiState.asStateFlow()

    private val _openFilterDialogFlow = MutableSharedFlow<FilterInterestsDialogInfo>()
    val openFilterDialogFlow = _openFilterDialogFlow.asSharedFlow()

    private val _errorMessageFlow = MutableSharedFlow<String>()
    val errorMessageFlow = _errorMessageFlow.asSharedFlow()

    private val _onGoToChatFlow = MutableSharedFlow<Pair<LocalAttendee, Long>>()
    val onGoToChatFlow = _onGoToChatFlow.asSharedFlow()

    private val _onGoToAttendeesTabFlow = MutableSharedFlow<Unit>()
    val onGoToAttendeesTabFlow = _onGoToAttendeesTabFlow.asSharedFlow()

    /**
     * The title and profile flag are set before init returns. Interests arrive later, when the use
     * case's coroutine completes.
     */
    init {
        fetchInterests()
        initActionBarTitle()
        initShouldShowProfileButton()
    }

    private fun fetchInterests() {
        viewModelScope.launch {
            getInterestsUseCase()
                .onSuccess {
                    // Reads the state again at completion rather than at launch, so the title and
                    // profile flag set meanwhile are not overwritten. A null result becomes an
                    // empty list.
                    _uiState.value = _uiState.value.copy(
                        interests = it ?: emptyList()
                    )
                }.onError {
                    // Failures are ignored
                }
        }
    }

    private fun initActionBarTitle() {
        // Needs a current guide when the view model is built; the !! throws if there is none.
        val menuList: List<GuideMenuItem?> = GuideUtil.getMenuItemsWithPurpose(
            context, currentGuideManager.currentGuide!!, "Attendees"
        )
        // The title comes from the first "Attendees" menu item only if it is non-null with a
        // non-empty name. For example, an empty list or a blank name falls back to the string
        // resource.
        _uiState.value = if (menuList.isNotEmpty() && menuList[0] != null && !TextUtils.isEmpty(
                menuList[0]!!.name
            )
        ) {
            _uiState.value.copy(
                actionBarTitle = menuList[0]!!.name
            )
        } else {
            _uiState.value.copy(
                actionBarTitle = context.resources.getString(R.string.ATTENDEES)
            )
        }
    }

    private fun initShouldShowProfileButton() {
        _uiState.value = _uiState.value.copy(
            shouldShowProfileButton = com.sydato.persistence.buildType.Build.isLoginEnabled(
                context
            )
        )
    }

    /**
     * The guide id is read when the click happens, not when the view model is created.
     */
    fun onGoToChatClicked(attendee: LocalAttendee) {
        viewModelScope.launch {
            _onGoToChatFlow.emit(
                Pair(
                    attendee, currentGuideManager.currentGuideId.toLong()
                )
            )
        }
    }

    fun onSelectedInterestsChanged(interests: List<Interest>) {
        // List equality compares elements in order, so the same interests in a different order
        // still count as a change.
        if (_uiState.value.selectedInterests != interests) {
            _uiState.value = _uiState.value.copy(
                selectedInterests = interests
            )
        }
    }

    fun onSearchQueryChanged(query: String) {
        if (_uiState.value.searchText != query) {
            _uiState.value = _uiState.value.copy(
                searchText = query
            )
        }
    }

    fun onItemSelected() {
        // The UI should call onSearchMenuCollapsed afterwards. Otherwise the flag stays true, and
        // a later true is equal to the current state, so StateFlow would not emit it again.
        _uiState.value = _uiState.value.copy(
            shouldCollapseSearchMenu = true
        )
    }

    fun onSearchMenuCollapsed() {
        _uiState.value = _uiState.value.copy(
            shouldCollapseSearchMenu = false
        )
    }

    fun onFilterButtonClicked() {
        viewModelScope.launch {
            // The interests and selection are read when the coroutine runs, which gives the dialog
            // a snapshot rather than live lists.
            _openFilterDialogFlow.emit(
                FilterInterestsDialogInfo(
                    interests = _uiState.value.interests,
                    selectedInterests = _uiState.value.selectedInterests
                )
            )
        }
    }

    fun onGoToAttendeesTab() {
        viewModelScope.launch {
            _onGoToAttendeesTabFlow.emit(Unit)
        }
    }
}
