/*
 * Serves the RSS details screen: it reads one RssDetails from saved state at creation, exposes it
 * as UI state, and turns close and "more" clicks into one-off events for the screen to act on. The
 * uiState value is set once and never changed afterwards. Each click handler launches in
 * viewModelScope and emits on oneOffEventFlow.
 */
package com.sydato.android.feature.rss.details.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.rss.model.RssDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RssDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        const val SAVED_STATE_RSS_DETAILS = "rssDetails"
    }

    /**
     * The non-null assertion throws when this ViewModel is built if no RssDetails was stored under
     * SAVED_STATE_RSS_DETAILS.
     */
    private val rssDetails: RssDetails = savedStateHandle[SAVED_STATE_RSS_DETAILS]!!

    data class RssUiState(
        val rssDetails: RssDetails
    )

    sealed class OneOffEvent {
        data object FinishActivity : OneOffEvent()

        data class NavigateToWebViewActivity(val rssDetails: RssDetails) : OneOffEvent()
    }

    private val _uiState: MutableStateFlow<RssUiState> =
        MutableStateFlow(RssUiState(rssDetails = rssDetails))
    val uiState: StateFlow<RssUiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer: emit waits for collectors, and an event emitted with none
     * subscribed is lost.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow: SharedFlow<OneOffEvent> = _oneOffEventFlow.asSharedFlow()

    fun onClosePressed() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.FinishActivity)
        }
    }

    fun onRssItemMoreClicked() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(
                OneOffEvent.NavigateToWebViewActivity(rssDetails = uiState.value.rssDetails)
            )
        }
    }
}
