package com.sydato.android.feature.todo.view

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.feature.todo.model.TodoUiItem

object TodoListItemCallback : DiffUtil.ItemCallback<TodoUiItem>() {

    override fun areItemsTheSame(oldItem: TodoUiItem, newItem: TodoUiItem): Boolean =
        oldItem.id == newItem.id

    /**
     * DiffUtil only calls this for pairs where areItemsTheSame returned true.
     */
    override fun areContentsTheSame(oldItem: TodoUiItem, newItem: TodoUiItem): Boolean =
        oldItem == newItem
}
