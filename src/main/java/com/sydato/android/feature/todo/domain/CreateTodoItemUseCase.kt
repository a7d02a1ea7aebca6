package com.sydato.android.feature.todo.domain

import com.sydato.android.repo.TodoRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CreateTodoItemUseCase @Inject constructor (
    private val todoRepo: TodoRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Returns the repository's Boolean result unchanged; poiId defaults to null when omitted.
     */
    suspend operator fun invoke(guide: Guide, title: String, poiId: Long? = null): Boolean {
        return withContext(ioDispatcher) {
            todoRepo.createTodoItem(guide, title, poiId)
        }
    }
}
