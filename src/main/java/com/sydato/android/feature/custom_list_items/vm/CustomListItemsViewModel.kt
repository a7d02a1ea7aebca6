/*
 * Drives a searchable list screen for one category, whose title, category and sort flag come from
 * saved state. Each emission of the current user re-checks gating, then reloads the raw items into
 * customListItemsFlow. bindFlows combines those items with the current guide's to-do items and the
 * gating flow, attaches the matching to-do and a location string to each item, and publishes
 * clickable UI items in uiState. Navigation, dialogs, scrolling and errors go out once through
 * oneOffEventFlow. Adding a to-do only shows a dialog; the item is created when the UI later calls
 * onCreateTodoConfirmed.
 */
package com.sydato.android.feature.custom_list_items.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.feature.custom_list_items.domain.CustomListItemItem
import com.sydato.android.feature.custom_list_items.domain.CustomListItemTodo
import com.sydato.android.feature.custom_list_items.domain.GetCustomListItemLocationUseCase
import com.sydato.android.feature.custom_list_items.domain.GetCustomListItemsUseCase
import com.sydato.android.feature.custom_list_items.domain.GetIsLimitedContentForCustomListItemsUseCase
import com.sydato.android.feature.custom_list_items.domain.GetTodoListUseCase
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.android.feature.todo.domain.CreateTodoItemUseCase
import com.sydato.android.feature.todo.domain.RemoveTodoItemUseCase
import com.sydato.persistence.TodoItem
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.TodoUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CustomListItemsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCustomListItemsUseCase: GetCustomListItemsUseCase,
    private val getIsLimitedContentForCustomListItemsUseCase: GetIsLimitedContentForCustomListItemsUseCase,
    private val currentUserManager: CurrentUserManager,
    private val todoListUseCase: GetTodoListUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val createTodoItemUseCase: CreateTodoItemUseCase,
    private val removeTodoItemUseCase: RemoveTodoItemUseCase,
    private val getCustomListItemLocationUseCase: GetCustomListItemLocationUseCase,
) : ViewModel() {

    private val title: String = savedStateHandle.get<String>(SAVED_STATE_HANDLE_TITLE) ?: ""
    /**
     * A missing category makes construction throw, so the screen cannot be opened without one.
     */
    private val category: String = savedStateHandle.get<String>(SAVED_STATE_HANDLE_CATEGORY)!!
    private val isAlphabetical: Boolean = savedStateHandle.get<Boolean>(SAVED_STATE_HANDLE_ALPHABETICAL) ?: false
    /**
     * The combine lambda ignores the flow's value and reads this field while building UI items, so
     * the field must be set before limitedContentResIdFlow changes.
     */
    private var limitedContentResId: Int? = null

    private val _uiState = MutableStateFlow(CustomListItemsUiState(title = title))
    val uiState = _uiState.asStateFlow()

    private val customListItemsFlow = MutableStateFlow<List<CustomListItemItem>>(emptyList())
    /**
     * This flow only forces combine to re-run and rebuild the items with the new gating message.
     */
    private val limitedContentResIdFlow = MutableStateFlow<Int?>(null)
    /**
     * Holds the latest fetch so a newer refresh can cancel it before it writes a stale list.
     */
    private var refreshJob: Job? = null

    /**
     * With no replay or buffer, emit waits for current collectors, and an event sent while nothing
     * collects is lost.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    init {
        bindUser()
        bindFlows()
    }

    private fun bindFlows() {
        viewModelScope.launch {
            // Throws inside this coroutine if there is no current guide, and then nothing is ever
            // published to uiState.list.
            val guideId = currentGuideManager.currentGuideId()!!
            // Re-runs whenever a refreshed list, a to-do change or a gating change arrives, and
            // maps the latest values of all three.
            combine(
                customListItemsFlow,
                todoListUseCase(guideId),
                limitedContentResIdFlow,
            ) { customListItems, todoItems, _ ->
                customListItems.map { listItem ->
                    val todo = todoItems.firstOrNull {
                        TodoUtil.matchPoiUrl(it.todoItemContent?.attachmentUrl, guideId.toString(), listItem.poiId.toString())
                    }

                    // The location string is recomputed for every item on each emission, not just
                    // once at load time.
                    listItem.copy(
                        todo = todo,
                        locationIsValidStr = getCustomListItemLocationUseCase(listItem),
                    )
                }
            }.collect { updatedListItems ->
                _uiState.update { state ->
                    state.copy(
                        list = updatedListItems.map { uiState ->
                            uiState.toUiStateItem(
                                limitedContentResId = limitedContentResId,
                                onItemClicked = { poiId -> onItemClicked(poiId) },
                                onTodoButtonClicked = { todoItem -> onTodoButtonClicked(todoItem, uiState) },
                            )
                        }
                    )
                }
            }
        }
    }

    private fun bindUser() {
        viewModelScope.launch {
            // Every user emission, including login or logout, reruns the gating check and the
            // fetch.
            currentUserManager.currentUserFlow.collect {
                checkIfGatedAndRefreshList()
            }
        }
    }

    private fun refreshList() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // If a newer refresh cancels this job, isLoading stays true until the newer job
            // finishes.
            _uiState.value = _uiState.value.copy(isLoading = true)
            // Reads the search text when the job runs, so it must already be stored in the state.
            val list = getCustomListItemsUseCase(category, isAlphabetical, _uiState.value.searchText)
            customListItemsFlow.value = list
            // Only a finished fetch sets hasFetchedAtLeastOnce, which separates the start state
            // from a real empty result.
            _uiState.value = _uiState.value.copy(isLoading = false, hasFetchedAtLeastOnce = true)
        }
    }

    private fun checkIfGatedAndRefreshList() {
        viewModelScope.launch {
            // Limited and logged in gives the no-access message, limited and logged out gives the
            // login-required message, and otherwise there is no message.
            val isLimitedContent = getIsLimitedContentForCustomListItemsUseCase(category)

            // If there is limited content, check if the user is logged in
            limitedContentResId = if (isLimitedContent) {
                if (currentUserManager.isLoggedIn) {
                    // User is logged in but has no access
                    R.string.GATED_FEATURE_NO_ACCESS
                } else {
                    // User is not logged in
                    R.string.GATED_FEATURE_RESTRICTED_CONTENT_LOGIN_REQUIRED
                }
            } else {
                null
            }
            // The field is set first so the combine run triggered here reads the new value.
            limitedContentResIdFlow.value = limitedContentResId
            refreshList()
        }
    }

    fun onSearchTextChanged(searchText: String) {
        viewModelScope.launch {
            // The text is stored before refreshList so that the new fetch uses it.
            _uiState.value = _uiState.value.copy(searchText = searchText)
            refreshList()
            // Tell observers to scroll the list back to the top
            _oneOffEventFlow.emit(OneOffEvent.ScrollToTop)
        }
    }

    private fun onTodoButtonClicked(
        customListItemTodo: CustomListItemTodo,
        customListItem: CustomListItemItem
    ) {
        viewModelScope.launch {
            when (customListItemTodo) {
                CustomListItemTodo.NO_TODO -> {
                    // A missing location is passed to the dialog as an empty string.
                    onAddTodoItemClicked(
                        poiName = customListItem.name,
                        poiLocation = customListItem.locationIsValidStr ?: "",
                        poiId = customListItem.poiId,
                    )
                }

                is CustomListItemTodo.ToDo -> {
                    onRemoveTodoItemClicked(
                        todoItem = customListItemTodo.todoItem,
                    )
                }

                else -> {
                    // No action for other states
                }
            }
        }
    }

    private fun onRemoveTodoItemClicked(
        todoItem: TodoItem,
    ) {
        viewModelScope.launch {
            // Throws inside this coroutine if there is no current guide; the to-do list flow
            // should then update the button.
            removeTodoItemUseCase(todoItem, currentGuideManager.getCurrentGuide()!!)
        }
    }

    private fun onItemClicked(poiId: Long) {
        viewModelScope.launch {
            // The event carries the screen's category with the poi id.
            _oneOffEventFlow.emit(OneOffEvent.NavigateToDetails(poiId = poiId, category = category))
        }
    }

    private fun onAddTodoItemClicked(poiName: String, poiLocation: String, poiId: Long) {
        viewModelScope.launch {
            _oneOffEventFlow.emit(
                OneOffEvent.ShowTodoDialog(
                    poiName = poiName,
                    poiLocation = poiLocation,
                    poiId = poiId,
                )
            )
        }
    }

    fun onCreateTodoConfirmed(todoText: String?, poiId: Long) {
        viewModelScope.launch {
            // A null text becomes an empty string, and an error event is sent only when creation
            // reports false.
            val todoCreated = createTodoItemUseCase(currentGuideManager.currentGuide!!, todoText.orEmpty(), poiId)
            if (!todoCreated) {
                _oneOffEventFlow.emit(
                    OneOffEvent.ShowErrorMessage(
                        R.string.TODO_LIST_ITEM_CREATE_ERROR_MESSAGE
                    )
                )
            }
        }
    }

    /**
     * These keys are read by the property initializers above, so the navigation arguments must use
     * the same strings.
     */
    companion object {
        const val SAVED_STATE_HANDLE_TITLE = "title"
        const val SAVED_STATE_HANDLE_CATEGORY = "category"
        const val SAVED_STATE_HANDLE_ALPHABETICAL = "alphabetical"
    }

    sealed class OneOffEvent {

        data class ShowTodoDialog(
            val poiName: String,
            val poiLocation: String,
            val poiId: Long
        ) : OneOffEvent()

        data object ScrollToTop : OneOffEvent()

        data class ShowErrorMessage(val messageResId: Int) : OneOffEvent()

        data class NavigateToDetails(val poiId: Long, val category: String) : OneOffEvent()
    }

    /**
     * isLoading starts true so the first render shows loading before any fetch has finished.
     */
    data class CustomListItemsUiState(
        val title: String,
        val searchText: String = "",
        val isLoading: Boolean = true,
        val list: List<CustomListItemUiState> = emptyList(),
        val hasFetchedAtLeastOnce: Boolean = false,
    )
}
