package com.sydato.android.feature.todo.domain

import com.sydato.android.repo.TodoRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.TodoItem
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SetTodoAsCompletedUseCase @Inject constructor(
    private val todoRepo: TodoRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * isCompleted is passed on unchanged, so this one call serves both ticking an item (true) and
     * unticking it (false).
     */
    suspend operator fun invoke(todoItem: TodoItem, isCompleted: Boolean, guide: Guide) {
        withContext(ioDispatcher) {
            todoRepo.setTodoAsCompleted(todoItem, isCompleted, guide)
        }
    }
}
