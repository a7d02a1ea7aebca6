package com.sydato.android.feature.todo.vm

import com.sydato.android.feature.todo.model.TodoUiItem
import kotlinx.coroutines.flow.FlowCollector

private class TodoListCollector<T>(private val viewModel: TodoFragmentViewModel) : FlowCollector<List<TodoUiItem>> {
    override suspend fun emit(value: List<TodoUiItem>) {
        // Each list emitted upstream replaces the whole UI state; no fields of the previous state
        // are carried over.
        viewModel._uiState.emit(TodoFragmentViewModel.TodoFragmentUiState(value))
    }
}
