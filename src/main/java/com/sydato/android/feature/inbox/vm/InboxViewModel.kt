/*
 * Reads the guide from the saved state through GuideParams. When there is one, it looks up the
 * inbox name once in viewModelScope and publishes it through uiState. Without a guide no lookup
 * starts, and the state keeps its default empty name.
 */
package com.sydato.android.feature.inbox.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.inbox.domain.GetInboxNameUseCase
import com.sydato.common.di.IoDispatcher
import com.sydato.module_common.GuideParams
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The inbox screen's title: the name of the guide's messages menu item.
 */
class InboxViewModel @Inject constructor(
    private val getInboxNameUseCase: GetInboxNameUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _uiState = MutableStateFlow(InboxUiState())
    val uiState: StateFlow<InboxUiState> = _uiState.asStateFlow()

    init {
        val guide = GuideParams(savedStateHandle).guide
        if (guide != null) {
            viewModelScope.launch {
                // The whole state is replaced rather than copied, as inboxName is its only field.
                _uiState.value = InboxUiState(inboxName = getInboxNameUseCase(guide))
            }
        }
    }

    data class InboxUiState(val inboxName: String = "")
}
