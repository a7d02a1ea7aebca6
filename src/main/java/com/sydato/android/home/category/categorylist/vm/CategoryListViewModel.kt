/*
 * Loads a list of categories through GetCategoriesUseCase, starting from a URL taken from saved
 * state, and exposes the result as a UI state flow plus a flow of one-off events. Construction
 * reads the URL and starts a full load; loadMoreResults requests the next page using the cursor
 * kept from the previous response. A successful load keeps only top-level categories, either
 * replacing the list or appending to it, and returns the state to Idle. A failure emits an error
 * event and also returns to Idle. Tapping an item emits a navigation event.
 */
package com.sydato.android.home.category.categorylist.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydato.android.home.category.categorylist.domain.GetCategoriesUseCase
import com.sydato.android.home.category.model.CategoryItem
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class CategoryListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCategoriesUseCase: GetCategoriesUseCase
) : ViewModel() {

    data class CategoryListUiState(
        val categories: List<CategoryItem> = listOf(),
        val loadingState: LoadingState = LoadingState.Idle
    )

    /**
     * Only Idle allows a new request; Loading marks a full load and Paging marks a next-page load.
     */
    sealed class LoadingState {
        object Idle : LoadingState()
        object Loading : LoadingState()
        object Paging : LoadingState()
    }

    sealed class OneOffEvent {
        data object ShowUnknownErrorMessage : OneOffEvent()
        data class NavigateToCategoryDetails(val categoryId: Int, val categoryName: String) : OneOffEvent()
    }

    companion object {
        const val SAVED_STATE_HANDLE_URL = "url"
    }

    private val _uiState = MutableStateFlow(CategoryListUiState())
    val uiState = _uiState.asStateFlow()

    private val _onOneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val onOneOffEventFlow = _onOneOffEventFlow.asSharedFlow()

    private val initialUrl: String
    private var job: Job? = null

    /**
     * Holds the next-page URL from the last successful response; it is null before the first load
     * and after the last page.
     */
    private var pageCursor: String? = null

    init {
        // The non-null assertion throws during construction if saved state has no URL under this
        // key.
        initialUrl = savedStateHandle[SAVED_STATE_HANDLE_URL]!!
        refresh(false)
    }

    fun loadMoreResults() {
        refresh(true)
    }

    fun refresh(isPageAttempt: Boolean) {
        // A page request with no cursor is dropped, for example after a response whose next was
        // null.
        if (isPageAttempt && pageCursor == null) {
            Timber.d("No page cursor")
            return
        }
        // A refresh requested while a load or page is already in progress is ignored rather than
        // restarting it.
        if (_uiState.value.loadingState is LoadingState.Loading) {
            Timber.d("Already loading")
            return
        }
        if (_uiState.value.loadingState is LoadingState.Paging) {
            Timber.d("Already paging")
            return
        }
        job?.cancel()
        job = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loadingState = if (isPageAttempt) LoadingState.Paging else LoadingState.Loading)
            getCategoriesUseCase(if (isPageAttempt) pageCursor!! else initialUrl)
                .onSuccess { response ->
                    val categories = mutableListOf<CategoryItem>()
                    // On a page load the existing items come first and the new page is appended; a
                    // full load starts from an empty list.
                    if (isPageAttempt) categories.addAll(uiState.value.categories)
                    categories.addAll(
                        // Only top-level categories are listed
                        response.results.filter { it.parent == null }.map {
                            CategoryItem(
                                id = it.id,
                                name = it.name,
                                icon = it.icon,
                                onClick = {
                                    navigateToCategoryDetails(it.id, it.name)
                                }
                            )
                        }
                    )
                    _uiState.value = _uiState.value.copy(
                        categories = categories,
                        loadingState = LoadingState.Idle
                    )
                    // The cursor is stored only on success, so after an error the same page is
                    // requested again.
                    pageCursor = response.next
                }
                .onError {
                    // MutableSharedFlow() has no replay, so this event is lost if no collector is
                    // active.
                    _onOneOffEventFlow.emit(OneOffEvent.ShowUnknownErrorMessage)
                    _uiState.value = _uiState.value.copy(loadingState = LoadingState.Idle)
                }
        }
    }

    private fun navigateToCategoryDetails(id: Int, name: String) {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(OneOffEvent.NavigateToCategoryDetails(id, name))
        }
    }

}
