package com.sydato.android.app.activity.guide.details.poi.vm

import com.sydato.persistence.TodoItem

/**
 * Callback to remove item from user's TODO list.
 */
internal class RemoveTodoItemAction(
    private val todoItem: TodoItem?,
    private val viewModel: CustomListItemFragmentViewModel,
) : () -> Unit {
    override fun invoke() {
        // A null item makes the callback do nothing instead of failing.
        todoItem?.let {
            viewModel.onRemoveTodoItemClicked(todoItem)
        }
    }
}
