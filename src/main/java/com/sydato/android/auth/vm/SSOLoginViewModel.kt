/*
 * Turns the SSO login response string from a web view into a user profile fetch and a navigation
 * decision. The web view callback cleans and parses the JSON, takes out the JWT and passes it to
 * the profile use case inside viewModelScope. On success the UI state switches to
 * NavigatingToNextStep, which carries the route args, follow-up steps, user and token. The screen
 * then calls onNavigatedToNextStep to put the status back to InProgress. Each failure clears
 * loading and is sent once as an event on the shared error flow.
 */
package com.sydato.android.auth.vm

import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.sydato.android.R
import com.sydato.android.auth.data.SSOLoginResponse
import com.sydato.android.auth.domain.GetUserProfileFromJwtUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.models.LegacyErrorResponse
import com.sydato.models.User
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SSOLoginViewModel @Inject constructor(
    private val getUserProfileFromJwtUseCase: GetUserProfileFromJwtUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The route arguments are decoded from saved state. They are used both to build FollowUpSteps
     * and as the currentStep of the navigation status.
     */
    val args = savedStateHandle.toRoute<AuthRoute.SSOLogin>()

    sealed class LoginStatus {
        object InProgress : LoginStatus()

        data class NavigatingToNextStep(
            val currentStep: AuthRoute,
            val followupSteps: FollowUpSteps,
            val user: User,
            val jwt: String
        ) : LoginStatus()
    }

    data class SSOLoginUIState(
        val isLoading: Boolean = false,
        val loginStatus: LoginStatus = LoginStatus.InProgress
    )

    sealed class SSOLoginError {
        data class GenericError(@StringRes val errorResId: Int) : SSOLoginError()

        object BadRequest : SSOLoginError()
    }

    private val _uiState = MutableStateFlow(SSOLoginUIState())
    val uiState: StateFlow<SSOLoginUIState> = _uiState.asStateFlow()

    /**
     * This flow has no replay and no buffer. An error emitted while nothing is collecting is
     * dropped, and emit suspends until every active collector has received the value.
     */
    private val _errorMessageFlow = MutableSharedFlow<SSOLoginError>()
    val errorMessageFlow: SharedFlow<SSOLoginError> = _errorMessageFlow.asSharedFlow()

    private fun fetchUserProfile(jwt: String) {
        // Loading is set synchronously, before the coroutine starts, so the UI shows progress
        // immediately.
        _uiState.value = _uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            val result = getUserProfileFromJwtUseCase(jwt)

            result.onSuccess {
                val followupSteps = FollowUpSteps(args)

                // The Eula route is added only for a user who has not accepted the EULA. Otherwise
                // the steps are exactly what FollowUpSteps(args) builds.
                if (!it.userProfileData.user.isEulaAccepted) {
                    followupSteps.add(AuthRoute.Eula)
                }

                _uiState.value = uiState.value.copy(
                    isLoading = false,
                    loginStatus = LoginStatus.NavigatingToNextStep(
                        args,
                        followupSteps,
                        it.userProfileData.user,
                        jwt
                    )
                )
            }.onError {
                // Loading is cleared before the error is emitted, because emit can suspend while
                // it waits for collectors.
                _uiState.value = _uiState.value.copy(isLoading = false)

                when (it) {
                    is ApiRequestError.ConnectionError -> {
                        _errorMessageFlow.emit(
                            SSOLoginError.GenericError(
                                R.string.CHECK_INTERNET
                            )
                        )
                    }

                    is ApiRequestError.NetworkError ->
                        handleNetworkError(it.code)

                    is ApiRequestError.UnknownError -> {
                        _errorMessageFlow.emit(
                            SSOLoginError.GenericError(
                                R.string.UNKNOWN_ERROR
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Only a code equal to ERROR_CODE_BAD_REQUEST becomes BadRequest. A null code or any other
     * code maps to UNKNOWN_ERROR.
     */
    private suspend fun handleNetworkError(code: Int?) {
        if (code == null || code != LegacyErrorResponse.ERROR_CODE_BAD_REQUEST) {
            _errorMessageFlow.emit(SSOLoginError.GenericError(R.string.UNKNOWN_ERROR))
        } else {
            _errorMessageFlow.emit(SSOLoginError.BadRequest)
        }
    }

    fun onLoginResponseReceivedFromWebView(json: String) {
        // Rejects empty input, the literal null in any letter case, and strings of three
        // characters or fewer.
        if (!TextUtils.isEmpty(json) && !json.equals("null", true) && json.length > 3) {
            // Every backslash is removed, including any inside values. For example,
            // "{\"jwt\":\"abc\"}" becomes "{"jwt":"abc"}", and the quote stripping below then
            // leaves {"jwt":"abc"}.
            var prettified = json.replace("\\", "")
            // removing " from end and beginning.
            if (prettified.startsWith("\"") && prettified.length > 2) {
                prettified = prettified.substring(1)
            }
            if (prettified.endsWith("\"") && prettified.length > 2) {
                prettified = prettified.substring(0, prettified.length - 1)
            }
            // A parse failure is only logged, and nothing goes to errorMessageFlow. A null or
            // empty jwt likewise ends the call without any state change.
            try {
                val loginResponse = Gson().fromJson(prettified, SSOLoginResponse::class.java)
                val jwt = loginResponse.jwt
                if (jwt != null && jwt.isNotEmpty()) {
                    fetchUserProfile(jwt)
                }
            } catch (e: java.lang.Exception) {
                Timber.e(e, "Error parsing JSON")
            }
        }
    }

    /**
     * Status goes back to InProgress so that a StateFlow collector re-reading the current value
     * does not act on the same NavigatingToNextStep again.
     */
    fun onNavigatedToNextStep() {
        _uiState.value = uiState.value.copy(loginStatus = LoginStatus.InProgress)
    }
}
