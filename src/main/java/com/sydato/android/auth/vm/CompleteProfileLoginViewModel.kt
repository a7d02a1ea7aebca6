/*
 * Holds the state of a profile-completion form shown after login and exposes it as a StateFlow,
 * together with a one-shot flow of string resource ids for error messages. The initial state comes
 * from the navigation route arguments and from an avatar file kept in the SavedStateHandle. Each
 * field callback copies one value into the state. The submit handler checks the required fields
 * and, when a password is shown, the password rules, then calls the use case with the JWT and the
 * current values. On success it records a metric and passes the result to
 * handleCreateUserResponse; on failure it passes the error to handleCompleteProfileError.
 */
package com.sydato.android.auth.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.R
import com.sydato.android.auth.domain.CompleteProfileLoginUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.registration.SignUpMetrics
import com.sydato.android.registration.create_user.PasswordValidator
import com.sydato.models.LegacyErrorResponse
import com.sydato.models.User
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CompleteProfileLoginViewModel @Inject constructor(
    private val completeProfileLoginUseCase: CompleteProfileLoginUseCase,
    internal val signUpMetrics: SignUpMetrics,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    // region Models
    sealed class ProfileCompleteStatus {
        object InProgress : ProfileCompleteStatus()
        data class Complete(
            val jwt: String?,
            val user: User,
            val currentRoute: AuthRoute
        ) : ProfileCompleteStatus()
    }

    data class CompleteProfileUiState(
        val shouldShowPassword: Boolean = false,
        val password: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val company: String = "",
        val position: String = "",
        val avatarUrl: String = "",
        val isLoading: Boolean = false,
        val profileCompleteStatus: ProfileCompleteStatus = ProfileCompleteStatus.InProgress,
        val avatarFile: File? = null
    )
    // endregion

    // region Helpers
    companion object {
        private const val AVATAR_FILE_KEY = "avatarFile"
    }

    internal val args = savedStateHandle.toRoute<AuthRoute.CompleteProfile>()
    /**
     * The sign-up metrics recorded on success are tagged INVITE only when the route says the user
     * arrived via an invite; every other case is tagged EXISTING_ACCOUNT.
     */
    internal val analyticsFlowType = if (args.isViaInvite) {
        SignUpMetrics.SignUpFlow.INVITE
    } else {
        SignUpMetrics.SignUpFlow.EXISTING_ACCOUNT
    }
    private val passwordValidator = PasswordValidator()
    /**
     * Null route values become empty strings. The password field is shown only when the route
     * requires a password change. The avatar is read back from saved state, so a cropped image
     * survives recreation of the view model.
     */
    private val defaultUiState = CompleteProfileUiState(
        shouldShowPassword = args.isPasswordChangeNeeded,
        firstName = args.firstName ?: "",
        lastName = args.lastName ?: "",
        company = args.company ?: "",
        position = args.position ?: "",
        avatarUrl = args.avatarUrl ?: "",
        avatarFile = savedStateAvatarFile
    )

    internal val _uiState = MutableStateFlow(defaultUiState)
    val uiState: StateFlow<CompleteProfileUiState> = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so an error emitted while nothing is collecting is dropped
     * rather than shown later.
     */
    internal val _errorMessageFlow = MutableSharedFlow<Int>()
    val errorMessageFlow: SharedFlow<Int> = _errorMessageFlow.asSharedFlow()

    /**
     * This is a getter with no backing field, so it reads the handle on every access. That is why
     * defaultUiState can use it even though it is declared further down.
     */
    private val savedStateAvatarFile: File? get() = savedStateHandle[AVATAR_FILE_KEY]

    /**
     * A null code, or any code other than account-already-exists, falls back to the generic error
     * message. The emit happens inside a coroutine because emitting to a SharedFlow suspends.
     */
    internal fun handleNetworkError(errorCode: Int?) {
        val errorMessage = when (errorCode) {
            LegacyErrorResponse.ERROR_CODE_ACCOUNT_ALREADY_EXISTS ->
                R.string.AN_ACCOUNT_WITH_THIS_EMAIL_ADDRESS_ALREADY_EXISTS
            else -> R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN
        }
        viewModelScope.launch {
            _errorMessageFlow.emit(errorMessage)
        }
    }

    /**
     * Resetting the status to InProgress stops a stale Complete value from triggering navigation a
     * second time.
     */
    fun onNavigatedToNextStep() {
        _uiState.value = _uiState.value.copy(profileCompleteStatus = ProfileCompleteStatus.InProgress)
    }
    // endregion

    // region Public API
    fun onCompanyChanged(company: String) {
        _uiState.value = _uiState.value.copy(company = company)
    }

    fun onCompleteProfileLoginClicked(jwt: String) {
        // Loading is switched on before the coroutine starts, so the UI reacts at once; both
        // validation failures below switch it off again.
        _uiState.value = _uiState.value.copy(isLoading = true)

        viewModelScope.launch {
            // For example, firstName "Ann" with lastName "" emits REQUIRED_FIELD_ERROR. An empty
            // password counts as missing only when the password field is shown.
            if (_uiState.value.firstName.isEmpty() || _uiState.value.lastName.isEmpty() || (uiState.value.shouldShowPassword && uiState.value.password.isEmpty())) {
                _errorMessageFlow.emit(R.string.REQUIRED_FIELD_ERROR)
                _uiState.value = _uiState.value.copy(isLoading = false)
                return@launch
            }
            // The strength rules apply only when the password field is shown; a hidden password is
            // never validated.
            if (_uiState.value.shouldShowPassword && !passwordValidator.validate(_uiState.value.password)) {
                _errorMessageFlow.emit(R.string.PASSWORD_REQUIREMENTS_WARNING)
                _uiState.value = _uiState.value.copy(isLoading = false)
                return@launch
            }
            // The stored password is passed whether or not the password field is shown.
            completeProfileLoginUseCase(
                jwt,
                _uiState.value.firstName,
                _uiState.value.lastName,
                _uiState.value.avatarFile,
                _uiState.value.company,
                _uiState.value.position,
                _uiState.value.password
            )
            .onSuccess { data ->
                signUpMetrics.onSignUpCompleteProfileCompleted(flowType = analyticsFlowType)
                handleCreateUserResponse(data)
            }.onError { error ->
                handleCompleteProfileError(error)
            }
        }
    }

    fun onFirstNameChanged(firstName: String) {
        _uiState.value = _uiState.value.copy(firstName = firstName)
    }

    fun onLastNameChanged(lastName: String) {
        _uiState.value = _uiState.value.copy(lastName = lastName)
    }

    fun onNewAvatarImageCropped(avatarFile: File) {
        // The file is written to saved state before the UI state, so a recreated view model starts
        // from the same avatar.
        savedStateHandle[AVATAR_FILE_KEY] = avatarFile
        _uiState.value = _uiState.value.copy(avatarFile = avatarFile)
    }

    fun onPasswordChanged(password: String) {
        _uiState.value = _uiState.value.copy(password = password)
    }

    fun onPositionChanged(position: String) {
        _uiState.value = _uiState.value.copy(position = position)
    }
    // endregion
}
