/*
 * Holds the state and events of a to-do list screen for the current guide. On creation it collects
 * a list flow from the list use case and copies each emitted list into a state flow. Item clicks
 * come back through handlers passed to that use case. Completing, clearing and creating items go
 * to their use cases in coroutines. Messages, dialogs and navigation go out as one-off events.
 */
package com.sydato.android.feature.todo.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.feature.todo.domain.ClearCompletedTodoItemsUseCase
import com.sydato.android.feature.todo.domain.CreateTodoItemUseCase
import com.sydato.android.feature.todo.domain.GetTodoListUseCase
import com.sydato.android.feature.todo.domain.SetTodoAsCompletedUseCase
import com.sydato.android.feature.todo.model.TodoUiItem
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TodoFragmentViewModel @Inject constructor(
    private val getTodoListUseCase: GetTodoListUseCase,
    private val createTodoItemUseCase: CreateTodoItemUseCase,
    private val clearCompletedTodoItemsUseCase: ClearCompletedTodoItemsUseCase,
    private val setTodoAsCompletedUseCase: SetTodoAsCompletedUseCase,
    private val currentGuideManager: CurrentGuideManager
) : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view below and always see the
     * latest list.
     */
    private val _uiState = MutableStateFlow(TodoFragmentUiState())
    val uiState: StateFlow<TodoFragmentUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * an event emitted while nothing collects is dropped.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()

    init {
        bindTodoList()
    }

    private fun bindTodoList() {
        viewModelScope.launch {
            // The two handlers go in as function references so each built item can call back here;
            // currentGuideId() returning null makes !! throw inside the coroutine.
            getTodoListUseCase(
                currentGuideManager.currentGuideId()!!,
                ::onTodoItemRadioButtonClicked,
                ::onTodoItemClicked
            ).collect { todoItems ->
                // Every new list from the use case replaces the items shown
                _uiState.value = _uiState.value.copy(todoItems = todoItems)
            }
        }
    }

    private fun onTodoItemClicked(todoItem: TodoUiItem) {
        viewModelScope.launch {
            val attachmentUrl = todoItem.attachmentUrl
            // A null or empty attachment URL emits nothing, so clicking such an item does nothing.
            if (!attachmentUrl.isNullOrEmpty()) {
                _oneOffEvent.emit(OneOffEvent.NavigateToTodoItemDetails(attachmentUrl))
            }
        }
    }

    private fun onTodoItemRadioButtonClicked(todoItem: TodoUiItem) {
        viewModelScope.launch {
            // Passing the inverse of isCompleted makes the button a toggle, e.g. a completed item
            // is set back to open; uiState is not touched here.
            setTodoAsCompletedUseCase(
                todoItem.todoItem,
                !todoItem.isCompleted,
                currentGuideManager.getCurrentGuide()!!
            )
        }
    }

    fun onClearCompletedTodosClicked() {
        viewModelScope.launch {
            clearCompletedTodoItemsUseCase(
                currentGuideManager.getCurrentGuide()!!
            )
        }
    }

    fun onCreateNewTodoItemConfirmed(title: String?) {
        // Null or "" shows a toast and stops, but a blank title such as "  " passes through.
        if (title.isNullOrEmpty()) {
            viewModelScope.launch {
                _oneOffEvent.emit(OneOffEvent.ShowToast(R.string.TODO_CAN_NOT_BE_NULL))
            }
            return
        }

        viewModelScope.launch {
            val success = createTodoItemUseCase(
                currentGuideManager.getCurrentGuide()!!,
                title
            )

            // The use case reports failure as false, which becomes a generic error toast; success
            // emits nothing.
            if (!success) {
                _oneOffEvent.emit(OneOffEvent.ShowToast(R.string.UNKNOWN_ERROR))
            }
        }
    }

    fun onCreateTodoButtonClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.ShowAddTodoDialog)
        }
    }

    sealed class OneOffEvent {
        data object ShowAddTodoDialog : OneOffEvent()
        data class ShowToast(val messageResId: Int) : OneOffEvent()
        data class NavigateToTodoItemDetails(val attachmentUrl: String) : OneOffEvent()
    }

    /**
     * Both lists default to empty, so the screen starts with no items before the first flow
     * emission.
     */
    data class TodoFragmentUiState(
        val todoItems: List<TodoUiItem> = emptyList(),
        val selectedIds: List<Int>? = emptyList()
    )
}
