/*
 * Runs a self check-in of the logged-in user to the current guide and exposes the outcome to the
 * UI. A progress flag is held in a state flow. Each finished attempt emits one dialog payload on a
 * shared flow, carrying the user's name, avatar and a localized message. An attempt runs
 * automatically when the saved-state extra is true, or whenever the UI calls for one.
 */
package com.sydato.android.app.activity.guide.container.viewmodels

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydato.android.R
import com.sydato.android.app.activity.guide.container.domain.SelfCheckInToGuideUseCase
import com.sydato.android.manager.AccountManager
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import javax.inject.Inject

import timber.log.Timber

class ContainerViewModel @Inject constructor(
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
    private val selfCheckInToGuideUseCase: SelfCheckInToGuideUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val accountManager: AccountManager,
    private val context: Context,
) : ViewModel() {
    /**
     * A missing extra counts as false, so no automatic check-in happens.
     */
    private val shouldCheckIn: Boolean = savedStateHandle[EXTRA_CHECK_IN] ?: false

    private val _uiState = MutableStateFlow(ContainerUiState())
    val uiState = _uiState.asStateFlow()

    private val _onCheckInCompleteFlow = MutableSharedFlow<CheckInResultDialogInfo>()
    val onCheckInCompleteFlow = _onCheckInCompleteFlow.asSharedFlow()

    /**
     * The outer launch only calls checkInToGuide, which starts its own coroutine, so the automatic
     * attempt runs the same way as a manual one.
     */
    init {
        if (shouldCheckIn) {
            viewModelScope.launch {
                checkInToGuide()
            }
        }
    }

    fun checkInToGuide() {
        viewModelScope.launch {
            // Both guards return before any state change, so an attempt without a user or a guide
            // emits nothing and leaves the progress flag unchanged.
            if (currentUserManager.currentUser == null) {
                Timber.w("User must be logged in to check in to guide.")
                return@launch
            }

            if (currentGuideManager.currentGuide == null) {
                Timber.w("User must be in a valid guide.")
                return@launch
            }

            // Both result branches clear this flag, so it stays true only while the use case call
            // is pending.
            _uiState.value = _uiState.value.copy(isCheckInProgress = true)
            selfCheckInToGuideUseCase(
                productIdentifier = currentGuideManager.currentGuide!!.productIdentifier,
                guideId = currentGuideManager.currentGuide!!.guideId,
                email = currentUserManager.currentUser!!.email,
            ).onSuccess {
                _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                // The shared flow has no replay or buffer, so a result emitted while nothing
                // collects it is dropped.
                _onCheckInCompleteFlow.emit(
                    CheckInResultDialogInfo(
                        firstName = currentUserManager.currentUser!!.firstName,
                        avatarUrl = currentUserManager.currentUser!!.avatar,
                        message = context.getString(
                            R.string.ATTENDANCE_CHECK_IN_SUCCESS,
                        )
                    )
                )
            }.onError { networkError ->
                _uiState.value = _uiState.value.copy(false)
                // The disabled message needs all three conditions. For example, a 403 whose body
                // contains the marker text selects it, while a 403 with another body, or a 500,
                // gets the generic message.
                val isSelfVerificationDisabled = networkError is ApiRequestError.NetworkError &&
                        networkError.code == 403 &&
                        networkError.errorBody?.string()?.contains(SELF_VERIFICATION_DISABLED_RESPONSE_TEXT) == true
                _onCheckInCompleteFlow.emit(
                    CheckInResultDialogInfo(
                        firstName = currentUserManager.currentUser!!.firstName,
                        avatarUrl = currentUserManager.currentUser!!.avatar,
                        message = if (isSelfVerificationDisabled) {
                            context.getString(R.string.ATTENDANCE_CHECK_IN_ERROR_DISABLED)
                        } else {
                            context.getString(R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC)
                        },
                    )
                )
            }
        }
    }

    /**
     * Fire-and-forget delegation: no progress flag or result emission is tied to this refresh.
     */
    fun refreshConnectState() {
        viewModelScope.launch {
            currentGuideManager.refreshConnectState()
        }
    }

    /**
     * Only tracks whether a check-in request is in flight.
     */
    data class ContainerUiState(
        val isCheckInProgress: Boolean = false,
    )

    /**
     * Built the same way for success and failure; only the message differs.
     */
    data class CheckInResultDialogInfo(
        val firstName: String,
        val avatarUrl: String?,
        val message: String,
    )

    companion object {
        /**
         * Boolean extra specifying that self check-in to guide
         * shall be performed once the view model is created
         */
        const val EXTRA_CHECK_IN = "extra_check_in"

        /**
         * Substring matched against the error body of a 403 response to tell a disabled
         * self-verification apart from other failures.
         */
        private const val SELF_VERIFICATION_DISABLED_RESPONSE_TEXT = "Self-verification disabled"
    }
}
