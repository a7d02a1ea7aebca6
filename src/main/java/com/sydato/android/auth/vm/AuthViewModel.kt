/*
 * Keeps the sign-up and login flow's state in savedStateHandle so it survives process recreation,
 * and drives navigation through the follow-up steps. goToNextStep merges any new values into the
 * saved fields. It then asks FollowUpSteps for the step after the current one and emits
 * NavigatingToNextStep, or, when no step remains, signs the user in through accountManager and
 * emits Complete. After each navigation the view must call onNavigatedToNextStep, which sets the
 * status back to InProgress so that the same step is not handled twice.
 */
package com.sydato.android.auth.vm

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.manager.AccountManager
import com.sydato.models.User
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Read once at construction and never saved back, so it only carries what the caller put into
     * savedStateHandle.
     */
    private val intentOnComplete = savedStateHandle.get<Intent>("intentOnComplete")
    /**
     * This setter and the ones below also write the value into savedStateHandle, so the
     * initializers restore it after the process is recreated.
     */
    private var pendingGbURL = savedStateHandle.get<String>("pendingGbURL")
        set(value) {
            field = value
            savedStateHandle["pendingGbURL"] = value
        }
    private var user = savedStateHandle.get<User>(KEY_USER)
        set(value) {
            field = value
            savedStateHandle[KEY_USER] = value
        }
    var jwt = savedStateHandle.get<String>(KEY_JWT)
        set(value) {
            field = value
            savedStateHandle[KEY_JWT] = value
        }
    private var followupSteps = savedStateHandle.get<FollowUpSteps>(KEY_NEXT_STEPS)
        set(value) {
            field = value
            savedStateHandle[KEY_NEXT_STEPS] = value
        }
    private val _uiState = MutableStateFlow(AuthUiState())
    val uiState = _uiState.asStateFlow()

    private fun onFollowUpStepsCompleted() {
        // Requires that a jwt was passed to goToNextStep or restored from saved state; if it is
        // still null, the !! throws.
        accountManager.onUserSignIn(jwt!!, user)
        _uiState.value = uiState.value.copy(
            authStatus = AuthStatus.Complete(intentOnComplete, pendingGbURL),
        )
    }

    fun goToNextStep(
        currentStep: AuthRoute,
        followupSteps: FollowUpSteps? = null,
        jwt: String? = null,
        user: User? = null,
        gbUrl: String? = null,
    ) {
        // Null arguments leave the stored values untouched, so later steps only pass what they
        // change.
        jwt?.let { this.jwt = it }
        user?.let { this.user = it }
        gbUrl?.let { pendingGbURL = it }
        followupSteps?.let { this.followupSteps = it }
        // With steps A→B, currentStep A gives B; currentStep B, or steps that were never set,
        // gives null and the flow completes.
        val nextStep = this.followupSteps?.getNextStep(currentStep)
        if (nextStep == null) {
            onFollowUpStepsCompleted()
        } else {
            _uiState.value = uiState.value.copy(authStatus = AuthStatus.NavigatingToNextStep(nextStep))
        }
    }

    /**
     * Indicates that the view has navigated to the next step, so that this
     * viewmodel can reset to InProgress
     */
    fun onNavigatedToNextStep() {
        _uiState.value = uiState.value.copy(authStatus = AuthStatus.InProgress)
    }

    data class AuthUiState(
        val authStatus: AuthStatus = AuthStatus.InProgress,
    )

    sealed class AuthStatus {
        object InProgress : AuthStatus()
        data class Complete(
            val intentOnComplete: Intent?,
            val pendingGbURL: String?,
        ) : AuthStatus()
        data class NavigatingToNextStep(val nextStep: AuthRoute) : AuthStatus()
    }

    /**
     * Keys under which the state is saved; the pending URL uses its own literal key.
     */
    companion object {
        const val KEY_JWT = "keyJwt"
        const val KEY_USER = "keyUser"
        const val KEY_NEXT_STEPS = "keyNextSteps"
    }
}
