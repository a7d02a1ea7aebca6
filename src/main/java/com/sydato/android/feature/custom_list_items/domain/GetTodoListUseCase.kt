package com.sydato.android.feature.custom_list_items.domain

import com.sydato.android.repo.TodoRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.TodoItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The guide's to-do items, again on each change.
 */
class GetTodoListUseCase @Inject constructor(
    private val todoRepo: TodoRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(guideId: Int): Flow<List<TodoItem>> = todoRepo.getTodoListFlow(guideId).flowOn(ioDispatcher)
}
