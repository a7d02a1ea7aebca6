/*
 * Shows the progress of a guide update in a dialog. The guide id is read from saved state, and a
 * listener for that id is registered with the UpdateManager singleton on creation and removed in
 * onCleared. Each listener callback replaces the immutable GuideUpdateUiState held in a StateFlow
 * that the UI observes. Errors are only recorded in a flag and appear when the update completes.
 */
package com.sydato.android.app.activity.guide

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.persistence.updatemanager.PendingUpdate
import com.sydato.persistence.updatemanager.UpdateManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class GuideUpdateDialogViewModel
@Inject
constructor(private val context: Context, savedStateHandle: SavedStateHandle) :
    ViewModel() {

    companion object {
        const val SAVED_STATE_GUIDE_ID = "guide_id"
    }

    private val _uiState = MutableStateFlow(GuideUpdateUiState())
    val uiState = _uiState.asStateFlow()

    // Read once at construction; the !! throws if SAVED_STATE_GUIDE_ID is absent, so the dialog
    // must be given this key.
    private val guideId: Long = savedStateHandle[SAVED_STATE_GUIDE_ID]!!

    data class GuideUpdateUiState(
        val progress: Int = 0,
        val total: Int = 0,
        val updateState: UpdateState = UpdateState.InProgress,
    )

    // Set by onError and never reset. It reaches the UI only through UpdateState.Complete.
    private var errorOccurred = false

    sealed class UpdateState {
        data class Complete(val errorOccurred: Boolean) : UpdateState()

        object InProgress : UpdateState()
    }

    // Starts the background update when one is available and mirrors its progress into the UI state.
    private val availableUpdateListener =
        object : UpdateManager.UpdateManagerListener {
            override fun onUpdateAvailable(pendingUpdate: PendingUpdate) {
                val complete =
                    pendingUpdate.launchBackgroundUpdate(context, com.sydato.android.app.receiver.EventAlertAlarm::class.java)
                // A false result is handled like a reported error, so the final Complete state
                // records it.
                if (!complete) {
                    onError()
                }
            }

            override fun onUpdateComplete() {
                // Progress and total are reset to 0, so the completed state carries no leftover
                // counts.
                _uiState.value =
                    _uiState.value.copy(
                        progress = 0,
                        total = 0,
                        updateState = UpdateState.Complete(errorOccurred),
                    )
            }

            override fun onProgress(progress: Int, total: Int) {
                super.onProgress(progress, total)
                // copy keeps the current updateState and replaces only the two counts.
                _uiState.value = _uiState.value.copy(progress = progress, total = total)
            }

            override fun onError() {
                Timber.e("Error updating guide")
                errorOccurred = true
            }
        }

    init {
        viewModelScope.launch {
            UpdateManager.getInstance().registerListener(guideId, availableUpdateListener)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled here, so the listener is removed directly.
        UpdateManager.getInstance().unregisterListener(guideId, availableUpdateListener)
    }
}
