/*
 * Drives the EULA agreement screen: it holds the checkbox and loading state in a StateFlow and
 * sends one-shot error messages as string resource ids on a SharedFlow. onAgreeClicked sends the
 * JWT and checkbox value through AcceptEulaUseCase. On success the state becomes
 * NavigatingToNextStep, carrying the returned JWT, the user and this screen's route. The screen is
 * then expected to call onNavigatedToNextStep, which puts the status back to InProgress.
 */
package com.sydato.android.auth.vm

import com.sydato.android.R
import com.sydato.android.auth.domain.AcceptEulaUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.models.LegacyErrorResponse
import com.sydato.models.User
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EulaAgreementViewModel @Inject constructor(
    private val acceptEulaUseCase: AcceptEulaUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Decoded once from the navigation arguments and handed back unchanged as currentRoute on
     * success.
     */
    private val args: AuthRoute.Eula = savedStateHandle.toRoute<AuthRoute.Eula>()

    private val _uiState = MutableStateFlow(TermsUiState())
    val uiState: StateFlow<TermsUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, a message emitted while nothing is collecting is dropped.
     */
    private val _errorMessageFlow = MutableSharedFlow<Int>()
    val errorMessageFlow: SharedFlow<Int> = _errorMessageFlow.asSharedFlow()

    data class TermsUiState(
        val termsStatus: TermsStatus? = TermsStatus.InProgress,
        val isEulaChecked: Boolean = false,
        val isLoading: Boolean = false,
    )

    sealed class TermsStatus {
        object InProgress: TermsStatus()
        data class NavigatingToNextStep(
            val jwt: String?,
            val user: User,
            val currentRoute: AuthRoute,
        ): TermsStatus()
    }

    fun onEulaChecked(isChecked: Boolean) {
        _uiState.value = _uiState.value.copy(isEulaChecked = isChecked)
    }

    /**
     * Clearing the status stops a re-collected state from triggering the same navigation twice.
     */
    fun onNavigatedToNextStep() {
        _uiState.value = _uiState.value.copy(termsStatus = TermsStatus.InProgress)
    }

    fun onAgreeClicked(jwt: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            // The checkbox value is read when the request starts, so toggling it during the
            // request has no effect on that call.
            acceptEulaUseCase(jwt, uiState.value.isEulaChecked).onSuccess {
                _uiState.value = _uiState.value.copy(
                    termsStatus = TermsStatus.NavigatingToNextStep(
                        jwt = it!!.jwt,
                        user = it.user,
                        currentRoute = args
                    ),
                    isLoading = false,
                )
            }.onError { error ->
                _uiState.value = _uiState.value.copy(isLoading = false)
                // Each failure path clears isLoading first, then maps the error type to a message.
                when (error) {
                    is ApiRequestError.NetworkError -> {
                        handleNetworkError(error.code)
                    }

                    is ApiRequestError.ConnectionError -> {
                        _errorMessageFlow.emit(R.string.CHECK_INTERNET)
                    }

                    is ApiRequestError.UnknownError -> {
                        _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
                    }
                }
            }
        }
    }

    /**
     * A null or unrecognised code falls through to the generic message.
     */
    private fun handleNetworkError(code: Int?) {
        val messageRes = when (code) {
            LegacyErrorResponse.ERROR_CODE_ACCOUNT_ALREADY_EXISTS -> R.string.AN_ACCOUNT_WITH_THIS_EMAIL_ADDRESS_ALREADY_EXISTS
            else -> R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN
        }
        // A separate coroutine is needed because this function is not suspending and emit is.
        viewModelScope.launch { _errorMessageFlow.emit(messageRes) }
    }
}
