/*
 * Keeps two counts in one StateFlow, each filled by its own coroutine in viewModelScope. The
 * unread alert count is read once from ActivityFeedEventCache on the IO dispatcher. The connect
 * request count follows every list the use case's flow emits. Both start in init, and each update
 * copies the current state so one count never overwrites the other; only the alert count can be
 * refreshed from outside.
 */
package com.sydato.android.feature.own_profile.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase
import com.sydato.persistence.cache.ActivityFeedEventCache
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Backs the own profile screen's tab titles: how many alerts the user has not read yet and how
 * many connect requests wait for an answer (those of the current guide while one is open).
 */
class OwnProfileActivityViewModel @Inject constructor(
    private val fetchReceivedConnectRequestsUseCase: FetchReceivedConnectRequestsUseCase,
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager,
    private val context: Context
) : ViewModel() {

    data class OwnProfileUiState(
        val numOfAlerts: Int = 0,
        val numOfConnectRequests: Int = 0
    )

    private val _uiState = MutableStateFlow(OwnProfileUiState())
    val uiState: StateFlow<OwnProfileUiState> = _uiState.asStateFlow()

    init {
        refreshNumOfAlerts()
        refreshNumOfConnectRequests()
    }

    /** Counts again the unread alerts of the signed-in user (none while signed out). */
    fun refreshNumOfAlerts() {
        // While signed out no coroutine starts, and numOfAlerts keeps its last value, zero before
        // any count.
        val userId = currentUserManager.currentUserId ?: return
        viewModelScope.launch {
            val unread = withContext(Dispatchers.IO) {
                ActivityFeedEventCache(context, userId).unreadCount
            }
            _uiState.value = _uiState.value.copy(numOfAlerts = unread)
        }
    }

    private fun refreshNumOfConnectRequests() {
        viewModelScope.launch {
            // Null while no guide is open, so the use case then gets no guide id.
            val guideId = currentGuideManager.currentGuide?.let { currentGuideManager.currentGuideIdAsLong }
            // A null flow leaves the count at its last value; otherwise each emitted list sets the
            // count to its size until the flow ends or viewModelScope is cancelled.
            fetchReceivedConnectRequestsUseCase.invoke(guideId, this)?.collect { requests ->
                _uiState.value = _uiState.value.copy(numOfConnectRequests = requests.size)
            }
        }
    }
}
