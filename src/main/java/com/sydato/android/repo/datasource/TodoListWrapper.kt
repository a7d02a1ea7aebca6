package com.sydato.android.repo.datasource

import com.sydato.persistence.TodoList

/**
 * Compared by identity: each change publishes a new wrapper of the same list, which must count as
 * a new value.
 */
class TodoListWrapper(val todoList: TodoList?)
