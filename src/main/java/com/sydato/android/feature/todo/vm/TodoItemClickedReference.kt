package com.sydato.android.feature.todo.vm

import com.sydato.android.feature.todo.model.TodoUiItem
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TodoFragmentViewModel.onTodoItemClicked, used as the item click callback.
private class TodoItemClickedReference(receiver: Any?) : 
    FunctionReferenceImpl(1, receiver, TodoFragmentViewModel::class.java, "onTodoItemClicked", "onTodoItemClicked(Lcom/sydato/android/feature/todo/model/TodoUiItem;)V", 0), 
    (TodoUiItem) -> Unit {
    override fun invoke(item: TodoUiItem) { (receiver as TodoFragmentViewModel).onTodoItemClicked(item) }
}
