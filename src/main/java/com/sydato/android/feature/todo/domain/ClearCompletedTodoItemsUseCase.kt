package com.sydato.android.feature.todo.domain

import com.sydato.android.repo.TodoRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ClearCompletedTodoItemsUseCase @Inject constructor(
    private val todoRepo: TodoRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(guide: Guide) {
        // withContext suspends the caller until the repository call returns on the IO dispatcher,
        // and rethrows any exception it throws.
        withContext(ioDispatcher) {
            todoRepo.clearCompletedTodoItems(guide)
        }
    }
}
