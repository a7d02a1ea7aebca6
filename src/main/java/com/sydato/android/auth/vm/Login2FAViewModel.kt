/*
 * Builds the two-factor login screen state once, at construction. The route arguments are read
 * from savedStateHandle, and the verification page URL is the API host from Settings joined with a
 * fixed webview path. The state is exposed read-only, and this class never updates it afterwards.
 */
package com.sydato.android.auth.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.sydato.android.auth.view.AuthRoute
import com.sydato.rest.Settings
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class Login2FAViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val context: Context,
) : ViewModel() {

    private val args = savedStateHandle.toRoute<AuthRoute.Login2FA>()

    private val _uiState = MutableStateFlow(Login2FAUiState(Settings.getAPIHost(context) + WEBVIEW_PATH, args))
    val uiState = _uiState.asStateFlow()

    data class Login2FAUiState(val ssoUrl: String, val currentRoute: AuthRoute.Login2FA)

    companion object {
        private const val WEBVIEW_PATH = "/two-factor-verification-webview/"
    }
}
