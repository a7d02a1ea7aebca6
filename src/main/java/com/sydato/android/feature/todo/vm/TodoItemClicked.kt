package com.sydato.android.feature.todo.vm

import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.todo.model.TodoUiItem
import kotlinx.coroutines.launch

fun TodoFragmentViewModel.onTodoItemClicked(todoItem: TodoUiItem) {
    viewModelScope.launch {
        // A null or empty attachment URL emits nothing, so clicking such an item does nothing.
        todoItem.attachmentUrl?.let { url ->
            if (url.isNotEmpty()) {
                _oneOffEvent.emit(TodoFragmentViewModel.OneOffEvent.NavigateToTodoItemDetails(todoItem.attachmentUrl))
            }
        }
    }
}
