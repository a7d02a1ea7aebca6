/*
 * Loads an RSS feed through the use case when the view model is created and on each refresh. It
 * exposes the item list and a loading flag as state, and sends navigation and toast requests as
 * one-off events. The source URL is read once from the saved state, with the dataUrl key taking
 * priority over dataSource. Item clicks are passed to the use case as a callback, so the items it
 * builds can trigger a navigation event carrying their details.
 */
package com.sydato.android.feature.rss.vm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.feature.rss.domain.GetRssFeedUseCase
import com.sydato.android.feature.rss.domain.RSSFeedResult
import com.sydato.android.feature.rss.model.RssDetails
import com.sydato.android.feature.rss.model.RssFeedItem
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class RssViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getRssFeedUseCase: GetRssFeedUseCase
) : ViewModel() {

    /**
     * Null when neither key is set, and it is passed to the use case unchanged.
     */
    private val dataUrl: String? =
        savedStateHandle.get<String>(SAVED_STATE_DATA_URL) ?: savedStateHandle.get<String>(
            SAVED_STATE_DATA_SOURCE
        )

    private val _uiState: MutableStateFlow<RssUiState> = MutableStateFlow(RssUiState())
    val uiState: StateFlow<RssUiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors receive it.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    init {
        refreshRssFeed()
    }

    fun onRssItemClicked(rssFeedItem: RssFeedItem) {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.NavigateToRssDetails(rssFeedItem.details))
        }
    }

    fun refreshRssFeed() {
        viewModelScope.launch {
            // Copying keeps the current items visible while the flag is set.
            _uiState.value = uiState.value.copy(isLoading = true)
            Timber.d("Setting isLoading true")
            val result = getRssFeedUseCase.invoke(dataUrl, ::onRssItemClicked)
            // Each failure result leaves the previous item list in place and only emits a toast;
            // only Success replaces the list.
            when (result) {
                RSSFeedResult.InvalidUrl -> _oneOffEventFlow.emit(OneOffEvent.ToastMessage(R.string.RSS_INVALID_URL))
                RSSFeedResult.NoConnection -> _oneOffEventFlow.emit(OneOffEvent.ToastMessage(R.string.NO_DATA_CONNECTION))
                RSSFeedResult.ParseException -> _oneOffEventFlow.emit(OneOffEvent.ToastMessage(R.string.UNKNOWN_ERROR))
                is RSSFeedResult.Success -> _uiState.value = uiState.value.copy(
                    rssFeedItems = result.rssItems
                )
            }
            // Reached after every result branch, so isLoading returns to false 50 ms after the
            // result is handled.
            delay(50)
            _uiState.value = uiState.value.copy(isLoading = false)
            Timber.d("Setting isLoading false")
        }
    }

    data class RssUiState(
        val isLoading: Boolean = false,
        val rssFeedItems: List<RssFeedItem> = emptyList()
    )

    /**
     * Unlike uiState, which gives new collectors the latest value, these events are meant to be
     * handled once.
     */
    sealed class OneOffEvent {
        data class NavigateToRssDetails(val rssDetails: RssDetails) : OneOffEvent()
        data class ToastMessage(@StringRes val messageResId: Int) : OneOffEvent()
    }

    companion object {
        const val SAVED_STATE_DATA_SOURCE = "dataSource"
        const val SAVED_STATE_DATA_URL = "dataUrl"
    }
}
