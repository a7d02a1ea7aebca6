/*
 * Runs a login screen. It keeps the typed email and password in a state flow, calls the login use
 * case when login is clicked, and reports the outcome through that state and through shared flows.
 * The route arguments read from the saved state set the prefilled email and the analytics flow
 * type. Error messages go out as string resource ids on errorMessageFlow, and reset-password
 * navigation goes out as a route on resetPasswordFlow. Neither shared flow replays, so a value
 * emitted while nothing is collecting is lost.
 */
package com.sydato.android.auth.vm

import okhttp3.ResponseBody
import com.sydato.android.R
import com.sydato.android.auth.domain.LoginUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.manager.AccountManager
import com.sydato.android.registration.SignUpMetrics
import com.sydato.android.registration.SignUpMetrics.SignUpFlow
import com.sydato.android.rest.api.parseLegacyErrorResponse
import com.sydato.models.LegacyErrorResponse
import com.sydato.models.LegacyErrorResponse.TYPE.INVALID_CREDENTIALS
import com.sydato.models.LegacyErrorResponse.TYPE.INVALID_INPUT
import com.sydato.models.LegacyErrorResponse.TYPE.NETWORK_ERROR
import com.sydato.models.LegacyErrorResponse.TYPE.NOT_AUTHORIZED
import com.sydato.models.User
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    internal val signUpMetrics: SignUpMetrics,
    internal val accountManager: AccountManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    sealed class LoginStatus {
        object LoginInProgress : LoginStatus()

        data class NavigatingToNextStep(
            val currentRoute: AuthRoute,
            val followupSteps: FollowUpSteps,
            val jwt: String?,
            val user: User?
        ) : LoginStatus()
    }

    data class LoginUiState(
        val email: String = "",
        val password: String = "",
        val isLoading: Boolean = false,
        val loginStatus: LoginStatus = LoginStatus.LoginInProgress
    )

    internal val args = savedStateHandle.toRoute<AuthRoute.Login>()
    internal val analyticsContext = args.analyticsContext
    /**
     * When the route has an invite email, the flow is INVITE; when it is null, the flow is
     * EXISTING_ACCOUNT. This value is reported when credentials are submitted.
     */
    internal val analyticsFlowType =
        if (args.inviteEmail == null) {
            SignUpFlow.EXISTING_ACCOUNT
        } else {
            SignUpFlow.INVITE
        }

    /**
     * An invite email is prefilled. Without one, the email field starts empty.
     */
    internal val _uiState = MutableStateFlow(LoginUiState(email = args.inviteEmail ?: ""))
    val uiState = _uiState.asStateFlow()

    internal val _errorMessageFlow = MutableSharedFlow<Int>()

    val errorMessageFlow = _errorMessageFlow.asSharedFlow()

    private val _resetPasswordFlow = MutableSharedFlow<AuthRoute.ResetPassword>()
    val resetPasswordFlow = _resetPasswordFlow.asSharedFlow()

    init {
        signUpMetrics.onFlowInitiated(SignUpFlow.EXISTING_ACCOUNT)
    }

    fun onEmailUpdated(email: String) {
        // Copies the current state and replaces only the email, keeping the loading flag and the
        // login status.
        _uiState.value = uiState.value.copy(email = email)
    }

    fun onPasswordUpdated(password: String) {
        _uiState.value = uiState.value.copy(password = password)
    }

    fun onLoginClicked() {
        // Metric event
        sendLoginStartedAnalytics()

        // Make the login request
        viewModelScope.launch {
            // isLoading is cleared again by handleLoginResponse or handleLoginError.
            _uiState.value = uiState.value.copy(isLoading = true)
            // The email and password are read after isLoading is set, so the request uses whatever
            // the fields hold at that moment.
            loginUseCase(uiState.value.email, uiState.value.password).onSuccess {
                signUpMetrics.onLoginSucceeded(analyticsContext)
                handleLoginResponse(it)
            }.onError {
                handleLoginError(it)
            }
        }
    }

    private fun sendLoginStartedAnalytics() {
        signUpMetrics.onCredentialsSubmitted(analyticsFlowType)
    }

    /**
     * Puts the status back to LoginInProgress. A state flow hands its latest value to every new
     * collector, so an old navigation status would otherwise be delivered again.
     */
    fun onNavigatedToNextStep() {
        _uiState.value = uiState.value.copy(loginStatus = LoginStatus.LoginInProgress)
    }

    fun onResetPasswordClicked() {
        viewModelScope.launch {
            // Sends the current email, which may be empty, so the reset screen can prefill it.
            _resetPasswordFlow.emit(
                AuthRoute.ResetPassword(uiState.value.email)
            )
        }
    }

    /**
     * Turns an error body into one string resource id on errorMessageFlow. It runs in
     * viewModelScope because emitting is a suspending call.
     */
    internal fun handleNetworkError(body: ResponseBody?) {
        viewModelScope.launch {
            when (val errorResponse = parseLegacyErrorResponse(body)) {
                is LegacyErrorResponse.LegacyErrorDoesNotExist -> {
                    // A parsed "does not exist" error is checked before the type switch and gets
                    // its own message.
                    _errorMessageFlow.emit(R.string.ACCOUNT_DOES_NOT_EXIST)
                }

                else -> {
                    when (errorResponse.type) {
                        NETWORK_ERROR -> {
                            _errorMessageFlow.emit(R.string.ERROR_CHECK_CONNECTION)
                        }
                        // Both credential and authorization failures show the same
                        // incorrect-credentials message.
                        INVALID_CREDENTIALS, NOT_AUTHORIZED -> {
                            _errorMessageFlow.emit(R.string.INCORRECT_CREDENTIALS)
                        }

                        INVALID_INPUT -> _errorMessageFlow.emit(R.string.INVALID_INPUT)
                        else -> _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
                    }
                }
            }
        }
    }
}
