/*
 * Holds the passphrase screen's typed text and turns a continue press into a one-off event. An
 * empty text gives an error snackbar, and any other text gives navigation carrying the passphrase.
 * The text lives in a StateFlow that a new collector reads at once. Events go through a SharedFlow
 * with no replay, so a collector sees only events emitted while it is collecting.
 */
package com.sydato.android.home.passphrase.vm

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydato.android.R

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PassphraseViewModel @Inject constructor(
) : ViewModel() {

    data class PassphraseUiState(
        val searchText: String = ""
    )

    sealed class OneOffEvent {
        data class NavigateToFetchGuideDetails(val passphrase: String) : OneOffEvent()
        data class ShowSnackbar(@StringRes val messageResId: Int) : OneOffEvent()
    }

    private val _uiState = MutableStateFlow(PassphraseUiState())
    val uiState: StateFlow<PassphraseUiState> = _uiState.asStateFlow()

    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow: SharedFlow<OneOffEvent> = _oneOffEventFlow.asSharedFlow()

    fun onSearchTextChanged(query: String) {
        // An identical query returns early and skips building a copy; a StateFlow would also
        // ignore an equal data-class value.
        if (_uiState.value.searchText == query) {
            return
        }

        _uiState.value = _uiState.value.copy(searchText = query)
    }

    fun onContinueClicked() {
        viewModelScope.launch {
            // Only the empty string counts as empty; whitespace-only text such as "  " is sent on
            // as a passphrase.
            when (_uiState.value.searchText.isEmpty()) {
                true -> {
                    _oneOffEventFlow.emit(OneOffEvent.ShowSnackbar(R.string.PASSPHRASE_EMPTY))
                }
                false -> {
                    _oneOffEventFlow.emit(
                        OneOffEvent.NavigateToFetchGuideDetails(
                            passphrase = _uiState.value.searchText
                        )
                    )
                }
            }
        }
    }
}
