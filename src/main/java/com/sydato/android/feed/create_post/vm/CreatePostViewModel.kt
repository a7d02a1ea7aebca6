package com.sydato.android.feed.create_post.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.attendees.domain.FetchAttendeesUseCase
import com.sydato.attendees.domain.GetAttendeesUseCase
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger2

@HiltViewModel
internal class CreatePostViewModel @Inject constructor(
    private val fetchAttendeesUseCase: FetchAttendeesUseCase,
    private val getAttendeesUseCase: GetAttendeesUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow<CreatePostUiState>(CreatePostUiState.Loading())
    val uiState = _uiState.asStateFlow()

    val attendeesFlow = MutableStateFlow(emptyList<Any>())

    private val _isLoadingAttendeesFlow = MutableStateFlow<LoadingState>(LoadingState.Idle)
    private var attendeesPageCursor: String? = null
    private var orderedAccountIds: List<Int> = emptyList()

    /**
     * isPageAttempt chooses the Paging spinner state over Loading, and whether the stored cursor
     * is sent.
     */
    fun refreshAttendees(isPageAttempt: Boolean) {
        viewModelScope.launch {
            if (!isPageAttempt) {
                Logger2.log("show loading spinner")
                _isLoadingAttendeesFlow.emit(LoadingState.Loading)
            } else {
                Logger2.log("show paging spinner")
                _isLoadingAttendeesFlow.emit(LoadingState.Paging)
            }

            // A page request continues from the stored cursor, a fresh load starts over
            fetchAttendeesUseCase(
                uiState.value.tagAttendeesSearch?.searchText,
                null,
                if (isPageAttempt) attendeesPageCursor else null
            ).onSuccess { page ->
                attendeesPageCursor = page.nextCursor
                // A page request appends the new ids after those already held, so the earlier
                // order is kept. A fresh load replaces them. Held [1, 2] plus page [3] gives [1,
                // 2, 3].
                orderedAccountIds = if (isPageAttempt) orderedAccountIds + page.accountIds else page.accountIds
            }.onError {
                // After a failed fetch the next page request starts from the first page again. The
                // ids already held are kept and still collected below.
                attendeesPageCursor = null
            }

            Logger2.log("reset loading state")
            // Idle is emitted before collecting because collect suspends for as long as the use
            // case's flow keeps emitting.
            _isLoadingAttendeesFlow.emit(LoadingState.Idle)

            getAttendeesUseCase(orderedAccountIds).collect(attendeesFlow)
        }
    }
}
