/*
 * Holds the change-password form as a ChangePasswordUiState in a StateFlow, updated field by field
 * from the text callbacks. A button click launches a coroutine that checks the new password's
 * format and its confirmation, then calls the use case. If the user has two-factor auth enabled
 * and the returned JWT is not yet two-factor verified, the result is written into uiState's status
 * with a Login2FA follow-up step. Otherwise it is sent once on onChangePasswordSuccessFlow.
 * Validation failures go out as string resource ids on errorMessageFlow.
 */
package com.sydato.android.auth.vm

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.sydato.android.R
import com.sydato.android.auth.domain.ChangePasswordUserCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess

import kotlinx.coroutines.launch

import javax.inject.Inject

@Suppress("UnsafeCallOnNullableType")
class ChangePasswordViewModel @Inject constructor(
    private val changePasswordUseCase: ChangePasswordUserCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Decoded from the saved navigation arguments with no custom type map, and reused as
     * currentRoute in every NavigatingToNextStep.
     */
    private val args: AuthRoute.ChangePassword = savedStateHandle.toRoute(emptyMap())

    internal val _uiState: MutableStateFlow<ChangePasswordUiState> =
        MutableStateFlow(value = ChangePasswordUiState())
    val uiState: StateFlow<ChangePasswordUiState> =
        _uiState.asStateFlow()

    /**
     * Created with no replay or buffer, so emit suspends until current collectors take the id, and
     * an id emitted with no collector is dropped.
     */
    internal val _errorMessageFlow: MutableSharedFlow<Int?> =
        MutableSharedFlow()
    val errorMessageFlow: SharedFlow<Int?> =
        _errorMessageFlow.asSharedFlow()

    private val _onChangePasswordSuccessFlow: MutableSharedFlow<ChangePasswordStatus.NavigatingToNextStep> =
        MutableSharedFlow()
    val onChangePasswordSuccessFlow: SharedFlow<ChangePasswordStatus.NavigatingToNextStep> =
        _onChangePasswordSuccessFlow.asSharedFlow()

    fun onCurrentPasswordChanged(currentPassword: String) {
        _uiState.value = uiState.value.copy(currentPassword = currentPassword)
    }

    fun onNewPasswordChanged(newPassword: String) {
        _uiState.value = uiState.value.copy(newPassword = newPassword)
    }

    fun onConfirmPasswordChanged(confirmPassword: String) {
        _uiState.value = uiState.value.copy(confirmPassword = confirmPassword)
    }

    /**
     * Sets status back to ChangePasswordInProgress, replacing the NavigatingToNextStep that the
     * two-factor branch stores in uiState.
     */
    fun onNavigatedToNextStep() {
        _uiState.value = uiState.value.copy(status = ChangePasswordStatus.ChangePasswordInProgress)
    }

    fun onChangePasswordButtonClicked() {
        // The format check runs first, then the match check. For example, Abcdefghij1! (12
        // characters) passes, while abcdefghij1! fails for lack of an upper-case letter. Other
        // characters are allowed, but at least one must come from the set !@#$%^&*.
        viewModelScope.launch {
            // 12-64 characters with at least one upper case letter, lower case letter, digit and special character
            if (uiState.value.newPassword.isEmpty() ||
                uiState.value.newPassword.matches(Regex("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!@#\$%^&*]).{12,64}\$")).not()
            ) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _errorMessageFlow.emit(R.string.INVALID_PASSWORD)
                return@launch
            }
            // Runs only after the format check passes, so a weak password with a mismatched
            // confirmation reports INVALID_PASSWORD.
            if (uiState.value.newPassword != uiState.value.confirmPassword) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _errorMessageFlow.emit(R.string.PLEASE_CONFIRM_PASSWORD)
                return@launch
            } else {
                _uiState.value = uiState.value.copy(isLoading = true)
                // The call is made from inside the launched coroutine. onSuccess and onError each
                // handle only their own outcome.
                changePasswordUseCase(
                    currentPassword = uiState.value.currentPassword,
                    newPassword = uiState.value.newPassword,
                ).onSuccess { response ->
                    _uiState.value = uiState.value.copy(isLoading = false)
                    // Two-factor auth is enabled but the JWT has not yet passed two-factor
                    // verification, so the user must still complete Login2FA.
                    if (response!!.user.isTwoFactorAuthEnabled &&
                        response.isJwtTwoFactorVerified().not()
                    ) {
                        // The follow-up list is built from the current route with
                        // AuthRoute.Login2FA appended.
                        val nextSteps = FollowUpSteps(args)
                        nextSteps.add(AuthRoute.Login2FA)
                        _uiState.value = uiState.value.copy(
                            isLoading = false,
                            status = ChangePasswordStatus.NavigatingToNextStep(
                                currentRoute = args,
                                followupSteps = nextSteps,
                                jwt = response.jwt,
                            ),
                        )
                    } else {
                        _uiState.value = uiState.value.copy(isLoading = false)
                        // A null followupSteps marks that no further step is required after this
                        // one-shot event.
                        _onChangePasswordSuccessFlow.emit(
                            ChangePasswordStatus.NavigatingToNextStep(
                                currentRoute = args,
                                followupSteps = null,
                                jwt = response.jwt,
                            ),
                        )
                    }
                }.onError {
                    // Failures are passed on unchanged to handleChangePasswordError.
                    handleChangePasswordError(it)
                }
            }
        }
    }

    /**
     * Every field starts empty, false or in progress, which is the state before any input.
     */
    data class ChangePasswordUiState(
        val currentPassword: String = "",
        val newPassword: String = "",
        val confirmPassword: String = "",
        val isLoading: Boolean = false,
        val status: ChangePasswordStatus = ChangePasswordStatus.ChangePasswordInProgress,
    )

    sealed class ChangePasswordStatus {
        object ChangePasswordInProgress : ChangePasswordStatus()

        /**
         * Carries the route that produced it, the optional remaining steps and the JWT returned by
         * the change-password call.
         */
        data class NavigatingToNextStep(
            val currentRoute: AuthRoute,
            val followupSteps: FollowUpSteps?,
            val jwt: String?,
        ) : ChangePasswordStatus()
    }
}
