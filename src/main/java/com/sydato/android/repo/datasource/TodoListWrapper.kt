package com.sydato.android.repo.datasource

import com.sydato.persistence.TodoList

data class TodoListWrapper(val todoList: TodoList?)
