/*
 * Turns the magic-link token carried in the navigation route into a status that the screen
 * observes. When the view model is created, it decodes the route arguments, sets the status to
 * loading and passes the token to the validation use case. On success it records metrics, gathers
 * the extra auth screens the user still has to pass, and publishes a valid status with the session
 * data. A failure becomes either a generic error message or, when the server's error body names a
 * guide and space, an invalid-token status.
 */
package com.sydato.android.auth.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.R
import com.sydato.android.attendance.model.MagicLinkTokenErrorResponse
import com.sydato.android.auth.domain.ValidateMagicLinkUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.auth.vm.MagicLinkViewModel.Status.GenericError
import com.sydato.android.auth.vm.MagicLinkViewModel.Status.Loading
import com.sydato.android.auth.vm.MagicLinkViewModel.Status.TokenInvalid
import com.sydato.android.auth.vm.MagicLinkViewModel.Status.TokenValid
import com.sydato.android.registration.SignUpMetrics
import com.sydato.models.User
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class MagicLinkViewModel @Inject constructor(
    private val validateMagicLinkUseCase: ValidateMagicLinkUseCase,
    private val signUpMetrics: SignUpMetrics,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Decoded once from the saved state, this route supplies both the token to validate and the
     * first entry of the follow-up step list.
     */
    private val args = savedStateHandle.toRoute<AuthRoute.MagicLink>()

    /**
     * The status starts as null, so until the init coroutine emits Loading the screen sees no
     * status at all.
     */
    private val _uiState = MutableStateFlow(MagicLinkUiState())
    val uiState: StateFlow<MagicLinkUiState> = _uiState.asStateFlow()

    init {
        // Validation runs from init, so each view model instance sends exactly one validation
        // request for its token.
        onTokenReceived(args.token)
    }

    private fun onTokenReceived(token: String) {
        viewModelScope.launch {
            _uiState.emit(uiState.value.copy(status = Loading))
            validateMagicLinkUseCase(token).onSuccess { response ->
                signUpMetrics.onMagicLinkUsed(response.user.id, response.user.legacyUserId, response.gbUrl)
                // The EULA step is added before profile completion, so a user who needs both gets
                // the EULA entry first.
                val followUpSteps = FollowUpSteps(initialStep = args)
                if (response.user.isEulaAccepted.not()) {
                    followUpSteps.add(AuthRoute.Eula)
                }
                if (response.user.isChangePasswordRequired) {
                    // This runs only when isChangePasswordRequired is true, so the password-change
                    // flag passed below is always true here.
                    followUpSteps.add(
                        AuthRoute.CompleteProfile(
                            isPasswordChangeNeeded = response.user.isChangePasswordRequired,
                            firstName = response.user.firstName,
                            lastName = response.user.lastName,
                            avatarUrl = response.user.avatar,
                            company = response.user.appProfile?.company,
                            position = response.user.appProfile?.position,
                        )
                    )
                }
                // The valid status replaces the whole status and carries the session token, user
                // and gbUrl for the screens that follow.
                _uiState.emit(
                    uiState.value.copy(
                        status = TokenValid(
                            currentRoute = args,
                            followupSteps = followUpSteps,
                            jwt = response.jwt,
                            user = response.user,
                            gbUrl = response.gbUrl
                        )
                    )
                )
                // A user who still has to change the password is not reported as logged in at this
                // point; the metric is sent after the valid status is emitted.
                if (!response.user.isChangePasswordRequired) {
                    signUpMetrics.onUserLoggedIn(SignUpMetrics.SignUpFlow.INVITE)
                }
            }.onError { error ->
                when (error) {
                    is ApiRequestError.ConnectionError -> {
                        _uiState.emit(uiState.value.copy(status = GenericError(R.string.CHECK_INTERNET)))
                    }
                    is ApiRequestError.UnknownError -> {
                        _uiState.emit(uiState.value.copy(status = GenericError(R.string.UNKNOWN_ERROR)))
                    }
                    is ApiRequestError.NetworkError -> {
                        // Only NetworkError carries a response body, which may explain why the
                        // token was rejected.
                        handleNetworkError(error.errorBody)
                    }
                }
            }
        }
    }

    // An error body describes the rejected token; without one only a generic error can be shown.
    private suspend fun handleNetworkError(response: ResponseBody?) {
        if (response != null) {
            val gson = RetrofitProvider.getGson()
            // The body can be read only once; parsing it a second time would fail.
            // If the body cannot be read, is not valid JSON for this type or carries no token
            // context, only a generic error can be shown.
            val tokenContext = runCatching {
                val body = response.string()
                gson.fromJson(body, MagicLinkTokenErrorResponse::class.java)?.magicLinkTokenContext
            }.getOrNull()
            // A null here covers three cases: the body could not be read, it could not be parsed,
            // or it was valid JSON with no token context. All three end in UNKNOWN_ERROR.
            if (tokenContext == null) {
                _uiState.emit(uiState.value.copy(status = GenericError(R.string.UNKNOWN_ERROR)))
                return
            }
            _uiState.emit(
                uiState.value.copy(
                    status = TokenInvalid(
                        guideId = tokenContext.guideId,
                        spaceUid = tokenContext.spaceUid
                    )
                )
            )
        } else {
            // A network error with no body gets the same message as a body that cannot be parsed.
            _uiState.emit(uiState.value.copy(status = GenericError(R.string.UNKNOWN_ERROR)))
        }
    }

    /**
     * Each status is a complete screen outcome: waiting, a message resource, a rejected token with
     * its guide and space, or a validated session.
     */
    sealed class Status {
        data class GenericError(val messageResId: Int): Status()
        data class TokenInvalid(val guideId: Int, val spaceUid: String): Status()
        data class TokenValid(
            val currentRoute: AuthRoute,
            val followupSteps: FollowUpSteps,
            val jwt: String?,
            val user: User,
            val gbUrl: String?): Status()
        object Loading: Status()
    }

    /**
     * Every update copies the current state and swaps in a new status.
     */
    data class MagicLinkUiState(
        val status: Status? = null
    )
}
