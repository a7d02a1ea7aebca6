/*
 * Runs an email sign-up screen. The view pushes email, password and EULA input through setters,
 * each of which copies the immutable state into a StateFlow. signup then validates that input
 * locally and calls the sign-up use case. On success the state changes to a navigation status that
 * carries the token, the user and the follow-up routes. A failure emits a string resource id on a
 * separate shared flow as a one-off message. onNavigatedToNextStep puts the status back to
 * InProgress once that navigation status has been acted on.
 */
package com.sydato.android.auth.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.R
import com.sydato.android.auth.domain.SignupUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.manager.AccountManager
import com.sydato.android.registration.SignUpMetrics
import com.sydato.models.User
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignUpViewModel @Inject constructor(
    private val signupUseCase: SignupUseCase,
    private val accountManager: AccountManager,
    savedStateHandle: SavedStateHandle,
    signUpMetrics: SignUpMetrics
) : ViewModel() {

    /**
     * Route arguments decoded from saved state; on success they become both the current route and
     * the start of the follow-up steps.
     */
    private val args: AuthRoute.SignUp = savedStateHandle.toRoute<AuthRoute.SignUp>()

    private val _uiState = MutableStateFlow(SignUpUiState())
    val uiState: StateFlow<SignUpUiState> = _uiState.asStateFlow()

    /**
     * Has no replay or buffer, so an error emitted while nothing is collecting is dropped, and
     * emit suspends until active collectors take the value.
     */
    private val _errorMessageFlow = MutableSharedFlow<Int>()
    val errorMessageFlow = _errorMessageFlow.asSharedFlow()

    init {
        // Runs once per ViewModel instance, when it is created.
        signUpMetrics.onFlowInitiated(SignUpMetrics.SignUpFlow.EMAIL)
    }

    fun updateEmail(email: String) {
        _uiState.value = uiState.value.copy(email = email)
    }

    fun updatePassword(password: String) {
        // 12 to 64 characters with an upper case letter, a lower case letter, a digit and a special character
        val errorMsgRes = if (password matches Regex("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*]).{12,64}$")) {
            R.string.PASSWORD_REQUIREMENTS_MET
        } else {
            null
        }
        _uiState.value = uiState.value.copy(password = password, passwordDescriptionResId = errorMsgRes)
    }

    fun onEulaChecked(isChecked: Boolean) {
        _uiState.value = _uiState.value.copy(isEulaChecked = isChecked)
    }

    fun onNavigatedToNextStep() {
        _uiState.value = uiState.value.copy(signUpStatus = SignUpStatus.InProgress)
    }

    fun signup() {
        viewModelScope.launch {
            // The checks run in order: email, then password, then EULA. The first one that fails
            // emits its message and returns, so each call reports at most one error.
            if (!accountManager.isValidEmail(uiState.value.email)) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _errorMessageFlow.emit(R.string.BAD_EMAIL_FORMAT)
                return@launch
            }

            if (!(uiState.value.password matches Regex("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*]).{12,64}$"))) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _errorMessageFlow.emit(R.string.PASSWORD_REQUIREMENTS_WARNING)
                return@launch
            }

            if (!uiState.value.isEulaChecked) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _errorMessageFlow.emit(R.string.EULA_NOT_CHECKED)
                return@launch
            }

            // Loading is shown only after all three local checks have passed.
            _uiState.value = uiState.value.copy(isLoading = true)

            signupUseCase(
                email = uiState.value.email,
                password = uiState.value.password,
                eulaAccepted = uiState.value.isEulaChecked,
            ).onSuccess { response ->
                val followUpSteps = FollowUpSteps(args).apply {
                    // Appends a CompleteProfile route, built with false and three nulls, after the
                    // steps taken from the current arguments.
                    add(
                        AuthRoute.CompleteProfile(
                            false,
                            null,
                            null,
                            null,
                        )
                    )
                }
                // The !! on response throws if the success value is null.
                _uiState.value = uiState.value.copy(
                    isLoading = false,
                    signUpStatus =
                        SignUpStatus.NavigatingToNextStep(
                            jwt = response!!.jwt,
                            user = response.user,
                            currentRoute = args,
                            followUpSteps = followUpSteps,
                        )
                )
            }.onError { error ->
                _uiState.value = uiState.value.copy(isLoading = false)
                // A connection error maps to CHECK_INTERNET, and every other error type maps to
                // UNKNOWN_ERROR.
                when (error) {
                    is ApiRequestError.ConnectionError ->
                        _errorMessageFlow.emit(R.string.CHECK_INTERNET)

                    else ->
                        _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
                }

            }
        }
    }

    /**
     * passwordDescriptionResId stays null until a password meets the rules.
     */
    data class SignUpUiState(
        val email: String = "",
        val password: String = "",
        val passwordDescriptionResId: Int? = null,
        val isLoading: Boolean = false,
        val signUpStatus: SignUpStatus = SignUpStatus.InProgress,
        val isEulaChecked: Boolean = false,
    )

    sealed class SignUpStatus {
        object InProgress : SignUpStatus()
        /**
         * Holds what the view needs in order to navigate, and stays set until
         * onNavigatedToNextStep replaces it.
         */
        data class NavigatingToNextStep(
            val jwt: String?,
            val user: User?,
            val currentRoute: AuthRoute,
            val followUpSteps: FollowUpSteps,
        ) : SignUpStatus()
    }

}
