/*
 * Runs the switch to the space whose uid comes from the saved state. On creation it downloads or
 * updates that space, asks whether it can be switched to, and then either switches right away or
 * publishes a next step for the screen to act on. Every outcome is written to one StateFlow that
 * holds a single nullable nextStep. The screen handles that step and then calls onNextStepConsumed
 * to clear it. After a confirmed logout, the same switch routine is reused.
 */
package com.sydato.android.home.switch_space.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.domain.LogoutUseCase
import com.sydato.android.home.switch_space.domain.DoesSpaceHaveGuidesDownloadedUseCase
import com.sydato.android.home.switch_space.domain.DownloadOrUpdateSpaceUseCase
import com.sydato.android.home.switch_space.domain.GetSwitchSpaceInfoUseCase
import com.sydato.android.home.switch_space.domain.SwitchSpaceInfo
import com.sydato.android.home.switch_space.domain.SwitchSpaceUseCase
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpaceNotFoundException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SwitchSpacesViewModel @Inject constructor(
    private val downloadOrUpdateSpaceUseCase: DownloadOrUpdateSpaceUseCase,
    private val getSwitchSpaceInfoUseCase: GetSwitchSpaceInfoUseCase,
    private val switchSpaceUseCase: SwitchSpaceUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val doesSpaceHaveGuidesDownloadedUseCase: DoesSpaceHaveGuidesDownloadedUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        const val SAVED_STATE_HANDLE_SPACE_UID_KEY = "spaceUid"
    }

    /**
     * The !! means creating this ViewModel without a "spaceUid" entry throws during construction.
     */
    val spaceUid: String = savedStateHandle.get<String>(SAVED_STATE_HANDLE_SPACE_UID_KEY)!!
    /**
     * If the flag is missing it defaults to false, so the SSO checks run unless the caller opts
     * out.
     */
    val ignoreSSOLoginCheck: Boolean = savedStateHandle.get<Boolean>("ignoreSSOLoginCheck") ?: false

    private val _uiState = MutableStateFlow(SpaceSwitchUiState())
    val uiState: StateFlow<SpaceSwitchUiState> = _uiState.asStateFlow()

    /**
     * The flow starts once per ViewModel instance, so a screen recreation that keeps the same
     * instance does not restart it.
     */
    init {
        checkSpaceForUpdate()
    }

    private fun checkSpaceForUpdate() {
        viewModelScope.launch {
            // A null result counts as failure and leads to the generic error step instead of the
            // switch checks.
            val space = downloadOrUpdateSpaceUseCase(spaceUid)
            if (space != null) {
                checkSwitchSpaceNextStep(space)
            } else {
                _uiState.value = _uiState.value.copy(nextStep = SpaceSwitchNextStep.ShowUnknownErrorMessage)
            }
        }
    }

    private fun checkSwitchSpaceNextStep(space: Space) {
        viewModelScope.launch {
            // Only SpaceSwitchReady switches at once; every other result just publishes a step and
            // waits for the screen or user to respond.
            when (getSwitchSpaceInfoUseCase(space, ignoreSSOLoginCheck)) {
                is SwitchSpaceInfo.SpaceSwitchReady -> switchSpace(space)
                SwitchSpaceInfo.SSOLoginNeeded -> _uiState.value = _uiState.value.copy(nextStep = SpaceSwitchNextStep.NavigateToSSOLogin(space))
                SwitchSpaceInfo.SSOLogoutNeeded -> _uiState.value = _uiState.value.copy(nextStep = SpaceSwitchNextStep.ConfirmLogoutAndSpaceSwitch(space))
                SwitchSpaceInfo.AlreadyCurrentSpace -> _uiState.value =
                    _uiState.value.copy(nextStep = SpaceSwitchNextStep.FinishActivitySinceAlreadyCurrentSpace)
                SwitchSpaceInfo.SpaceDoesntExist -> _uiState.value =
                    _uiState.value.copy(nextStep = SpaceSwitchNextStep.ShowUnknownErrorMessage)
            }
        }
    }

    /**
     * Launches its own coroutine, so callers do not wait for the switch to finish.
     */
    private fun switchSpace(space: Space) {
        viewModelScope.launch {
            try {
                switchSpaceUseCase(space.uid)
                // This runs after switchSpaceUseCase returns, so the guides check concerns the
                // space that was just switched to.
                val hasGuidesDownloaded = doesSpaceHaveGuidesDownloadedUseCase(space)
                _uiState.value = _uiState.value.copy(
                    nextStep = SpaceSwitchNextStep.SpaceSwitched(
                        space = space,
                        hasGuidesDownloaded = hasGuidesDownloaded,
                    )
                )
            } catch (e: SpaceNotFoundException) {
                _uiState.value = _uiState.value.copy(nextStep = SpaceSwitchNextStep.ShowUnknownErrorMessage)
            }
        }
    }

    /**
     * logoutUseCase is awaited before switchSpace is launched, so the switch starts only once
     * logout has returned.
     */
    fun onConfirmLogoutAndSwitchSpace(space: Space) {
        viewModelScope.launch {
            logoutUseCase()
            switchSpace(space)
        }
    }

    /**
     * Resetting to null stops the same step from being handled again when the screen collects the
     * state anew.
     */
    fun onNextStepConsumed() {
        _uiState.value = _uiState.value.copy(nextStep = null)
    }

    /**
     * Each subclass is a one-time instruction for the screen; those carrying a Space pass along
     * the downloaded space.
     */
    sealed class SpaceSwitchNextStep {
        data object FinishActivitySinceAlreadyCurrentSpace : SpaceSwitchNextStep()
        data class NavigateToSSOLogin(val space: Space) : SpaceSwitchNextStep()
        data class ConfirmLogoutAndSpaceSwitch(val space: Space) : SpaceSwitchNextStep()
        data class SpaceSwitched(
            val space: Space,
            val hasGuidesDownloaded: Boolean,
        ) : SpaceSwitchNextStep()

        data object ShowUnknownErrorMessage : SpaceSwitchNextStep()
    }

    /**
     * A null nextStep means no step is waiting to be handled.
     */
    data class SpaceSwitchUiState(
        val nextStep: SpaceSwitchNextStep? = null,
    )
}
