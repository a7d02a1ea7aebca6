/*
 * Loads one stored space, named by the uid in saved state, and drives its removal from a settings
 * screen. At creation a coroutine fetches the space and its guidebook flag into uiState. A remove
 * click turns the loaded space into a confirmation-dialog event. Confirming marks removal in
 * progress, removes the space, clears the mark and emits a restart-home event.
 */
package com.sydato.android.home.space_setting.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.domain.LogoutUseCase
import com.sydato.android.home.space_setting.domain.GetSpaceByIdUseCase
import com.sydato.android.home.space_setting.domain.IsGuidebookSpaceUseCase
import com.sydato.android.home.space_setting.domain.RemoveSpaceUseCase
import com.sydato.persistence.Space
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SpaceSettingsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getSpaceByIdUseCase: GetSpaceByIdUseCase,
    private val isGuidebookSpaceUseCase: IsGuidebookSpaceUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val removeSpaceUseCase: RemoveSpaceUseCase,
) : ViewModel() {

    companion object {
        const val SAVED_STATE_HANDLE_SPACE_UID = "spaceUid"
    }

    /**
     * Read once at construction; the !! throws if SAVED_STATE_HANDLE_SPACE_UID is absent, so the
     * screen must be opened with a space uid in its arguments.
     */
    private val spaceUid: String =
        savedStateHandle.get<String>(SAVED_STATE_HANDLE_SPACE_UID)!!

    private val _uiState = MutableStateFlow(SearchSettingsUiState())
    val uiState: StateFlow<SearchSettingsUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event and
     * drops it when none are collecting, so the UI must collect while it is visible.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow: SharedFlow<OneOffEvent> = _oneOffEventFlow.asSharedFlow()

    init {
        setupSpace()
    }

    private fun setupSpace() {
        viewModelScope.launch {
            val space = getSpaceByIdUseCase(spaceUid = spaceUid)
            val isGuidebookSpace = isGuidebookSpaceUseCase(spaceUid)

            // Copying from the current value keeps isRemoveInProgress; a missing space leaves
            // space null and spaceName empty.
            _uiState.value = _uiState.value.copy(
                space = space,
                spaceName = space?.name ?: "",
                isGuidebookSpace = isGuidebookSpace,
            )
        }
    }
    fun onRemoveSpaceButtonClicked() {
        viewModelScope.launch {
            // Only reachable after setupSpace has filled space; a click before the load finishes,
            // or for a uid with no stored space, does nothing.
            val space = _uiState.value.space ?: return@launch
            _oneOffEventFlow.emit(OneOffEvent.ShowRemoveSpaceConfirmationDialog(space))
        }
    }
    fun onRemoveSpaceConfirmed(space: Space) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isRemoveInProgress = true)
            // Gated SSO spaces log the user out before the space itself is removed.
            if (space.isGatedSsoSpace) {
                logoutUseCase()
            }
            removeSpaceUseCase(space)
            // Reached only if both calls return; if one throws, the coroutine ends, the flag stays
            // true and no restart event is sent.
            _uiState.value = _uiState.value.copy(isRemoveInProgress = false)
            _oneOffEventFlow.emit(OneOffEvent.RestartHomeActivity)
        }
    }
    sealed class OneOffEvent {
        data object RestartHomeActivity: OneOffEvent()
        data class ShowRemoveSpaceConfirmationDialog(val space: Space): OneOffEvent()
    }
    data class SearchSettingsUiState(
        val space: Space? = null,
        val spaceName: String = "",
        val isGuidebookSpace: Boolean = false,
        val isRemoveInProgress: Boolean = false,
    )
}
