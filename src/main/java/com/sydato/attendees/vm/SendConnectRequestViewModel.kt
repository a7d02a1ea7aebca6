/*
 * Drives a screen for sending a connection request to another user, with an optional message.
 * Names, ids and avatar are read once from SavedStateHandle at construction and seed a StateFlow
 * of display state, which text edits then update. Sending reads the current message, calls the use
 * case and reports the outcome through SharedFlows: a dismiss signal on success or close, or a
 * string resource id on failure.
 */
package com.sydato.attendees.vm

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydato.attendees.domain.SendConnectRequestUseCase
import com.sydato.common.R
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import com.sydato.ui.util.ActionBarUtil

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SendConnectRequestViewModel @Inject constructor(
    private val context: Context,
    private val sendConnectRequestUseCase: SendConnectRequestUseCase,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {

    data class SendConnectRequestUI(
        val userName: String,
        val userFirstName: String,
        val userAvatar: String? = null,
        val message: String? = null)

    companion object {
        const val SAVED_STATE_USER_FIRST_NAME = "firstName"
        const val SAVED_STATE_USER_LAST_NAME = "lastName"
        const val SAVED_STATE_USER_LEGACY_USER_ID = "legacyUserId"
        const val SAVED_STATE_USER_CONNECTION_METHOD = "connectionMethod"
        const val SAVED_STATE_USER_AVATAR = "avatar"
    }

    /**
     * The `!!` throws at construction unless first name, legacy user id and connection method are
     * in the saved state; last name and avatar may be absent.
     */
    private val firstName: String = savedStateHandle.get<String>(SAVED_STATE_USER_FIRST_NAME)!!
    private val lastName: String? = savedStateHandle[SAVED_STATE_USER_LAST_NAME]
    private val legacyUserId: String = savedStateHandle.get<String>(SAVED_STATE_USER_LEGACY_USER_ID)!!
    private val connectionMethod: String = savedStateHandle.get<String>(SAVED_STATE_USER_CONNECTION_METHOD)!!
    private val avatarUrl: String? = savedStateHandle[SAVED_STATE_USER_AVATAR]

    /**
     * The avatar URL is passed through ActionBarUtil.addHttpToUrl only when present.
     */
    private val _uiState = MutableStateFlow(SendConnectRequestUI(
        userName = firstName + " " + lastName,
        userFirstName = firstName,
        userAvatar = if (avatarUrl != null) ActionBarUtil.addHttpToUrl(avatarUrl, context) else null
    ))
    val uiState = _uiState.asStateFlow()

    /**
     * These flows have no replay, so an emit made while nothing collects is lost.
     */
    private val _onDismissFlow = MutableSharedFlow<Unit>()
    val onDismissFlow = _onDismissFlow.asSharedFlow()

    private val _onErrorMessageFlow = MutableSharedFlow<Int>()
    val onErrorMessageFlow = _onErrorMessageFlow.asSharedFlow()

    fun onCloseClicked() {
        viewModelScope.launch {
            _onDismissFlow.emit(Unit)
        }
    }

    /**
     * copy replaces only the message and keeps the names and avatar.
     */
    fun onMessageChanged(message: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(message = message)
        }
    }

    fun onSendClicked() {
        viewModelScope.launch {
            // An empty message is sent as null: "" becomes null, "Hi" stays "Hi" and null stays
            // null.
            val messageToPost = _uiState.value.message?.let {
                if (it.isEmpty()) {
                    null
                } else {
                    _uiState.value.message
                }
            }
            // Every error maps to the same UNKNOWN_ERROR resource, and its details are dropped.
            sendConnectRequestUseCase(legacyUserId, connectionMethod, messageToPost).onSuccess {
                _onDismissFlow.emit(Unit)
            }.onError { _ ->
                _onErrorMessageFlow.emit(R.string.UNKNOWN_ERROR)
            }
        }
    }
}
