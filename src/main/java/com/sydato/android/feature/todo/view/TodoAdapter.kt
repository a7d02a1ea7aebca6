package com.sydato.android.feature.todo.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.TodoItemBinding
import com.sydato.android.feature.todo.model.TodoUiItem

class TodoAdapter : ListAdapter<TodoUiItem, TodoItemViewHolder>(TodoListItemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoItemViewHolder {
        // The view is not attached to the parent here because RecyclerView adds it itself.
        return TodoItemViewHolder(TodoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TodoItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
