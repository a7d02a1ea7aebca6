/*
 * Drives a password-reset screen: the email comes from the navigation route into a state flow, is
 * edited through onEmailChanged, and is submitted by onResetPasswordButtonClicked. Submission
 * checks the format first, then calls the reset use case in viewModelScope while isLoading is
 * true. Outcomes leave as one-shot events: string resource ids on errorMessageFlow and Unit on
 * onResetSuccessFlow.
 */
package com.sydato.android.auth.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.R
import com.sydato.android.auth.domain.ResetPasswordUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.manager.AccountManager
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val args = savedStateHandle.toRoute<AuthRoute.ResetPassword>()

    /**
     * A null email argument in the route starts the field as an empty string.
     */
    private val _uiState = MutableStateFlow(ResetPasswordUiState(args.email ?: ""))
    val uiState = _uiState.asStateFlow()

    /**
     * Both event flows keep no replay, so anything emitted while no collector is subscribed is
     * lost.
     */
    private val _errorMessageFlow = MutableSharedFlow<Int>()
    val errorMessageFlow = _errorMessageFlow.asSharedFlow()

    private val _onResetSuccessFlow = MutableSharedFlow<Unit>()
    val onResetSuccessFlow = _onResetSuccessFlow.asSharedFlow()

    fun onEmailChanged(email: String) {
        _uiState.value = uiState.value.copy(email = email)
    }

    fun onResetPasswordButtonClicked() {
        viewModelScope.launch {
            // Validation runs before isLoading is raised, so an email that fails the check never
            // starts a request and only emits BAD_EMAIL_FORMAT.
            if (!accountManager.isValidEmail(uiState.value.email)) {
                _errorMessageFlow.emit(R.string.BAD_EMAIL_FORMAT)
                _uiState.value = _uiState.value.copy(isLoading = false)

                return@launch
            }

            _uiState.value = uiState.value.copy(isLoading = true)

            // The request uses whatever email the state holds at this moment, after any edits.
            resetPasswordUseCase(uiState.value.email).onSuccess {
                _uiState.value = uiState.value.copy(isLoading = false)
                _onResetSuccessFlow.emit(Unit)
            }.onError { error ->
                _uiState.value = uiState.value.copy(isLoading = false)

                // Only connection failures get a specific message; every other ApiRequestError
                // maps to UNKNOWN_ERROR.
                if (error is ApiRequestError.ConnectionError) {
                    _errorMessageFlow.emit(R.string.CHECK_INTERNET)
                } else {
                    _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
                }
            }
        }
    }

    /**
     * Immutable snapshot; each update builds a new one with copy and assigns it, so the state flow
     * emits a fresh value.
     */
    data class ResetPasswordUiState(
        val email: String = "",
        val isLoading: Boolean = false
    )
}
