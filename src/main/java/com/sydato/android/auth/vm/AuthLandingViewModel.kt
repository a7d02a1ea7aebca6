/*
 * Holds the auth landing screen's state and turns button taps into one-off events. The state is
 * built once at construction from the account and space managers, and is never updated afterward.
 * Each click handler launches in viewModelScope and emits Unit on its own shared flow, which the
 * UI collects to act on the tap.
 */
package com.sydato.android.auth.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.manager.AccountManager
import com.sydato.android.manager.GBSpaceManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthLandingViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val gbSpaceManager: GBSpaceManager,
    private val context: Context
) : ViewModel() {

    private val currentSpaceDisplayName = gbSpaceManager.currentSpace?.getSsoLoginDisplayName()
    /**
     * Falls back to the generic log-in text when there is no current space or its SSO name is null
     * or empty. Otherwise the name is inserted into the third-party login string.
     */
    private var defaultSSOLoginText = if(currentSpaceDisplayName.isNullOrEmpty()) {
        context.getString(R.string.LOG_IN)
    } else {
        context.getString(R.string.THIRD_PARTY_AUTH_LOGIN_BUTTON, currentSpaceDisplayName)
    }

    /**
     * The manager flags are read only here, so later changes to them do not reach the UI state.
     */
    private val _uiState = MutableStateFlow<AuthLandingUiState>(AuthLandingUiState(
        shouldShowSSOLoginButton = accountManager.isNonGatedSSOClient,
        ssoLoginText = defaultSSOLoginText,
        shouldShowLoginAndSignupButtons = accountManager.isGuidebookLoginEnabled,
    ))
    val uiState = _uiState.asStateFlow()

    private val _errorMessageFlow = MutableSharedFlow<Unit>()
    val errorMessageFlow = _errorMessageFlow.asSharedFlow()

    /**
     * These flows have no replay and no buffer. An emit with no collector is dropped, so the UI
     * must already be collecting when a tap happens.
     */
    private val _ssoLoginFlow = MutableSharedFlow<Unit>()
    val ssoLoginFlow = _ssoLoginFlow.asSharedFlow()

    private val _signupFlow = MutableSharedFlow<Unit>()
    val signupFlow = _signupFlow.asSharedFlow()

    private val _loginLinkFlow = MutableSharedFlow<Unit>()
    val loginLinkFlow = _loginLinkFlow.asSharedFlow()

    fun onLoginLinkClicked() {
        viewModelScope.launch {
            _loginLinkFlow.emit(Unit)
        }
    }

    fun onSSOLoginClicked() {
        viewModelScope.launch {
            _ssoLoginFlow.emit(Unit)
        }
    }

    fun onSignupButtonClicked() {
        viewModelScope.launch {
            _signupFlow.emit(Unit)
        }
    }

    data class AuthLandingUiState(
        val shouldShowSSOLoginButton: Boolean = false,
        val ssoLoginText: String = "",
        val shouldShowLoginAndSignupButtons: Boolean = true,
    )
}
