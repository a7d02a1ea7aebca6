package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.repo.TodoRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.TodoItem
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The user's to-do item for a point of interest of the guide, null when there is none. */
class GetTodoItemByPoiIdUseCase @Inject constructor(
    private val todoRepo: TodoRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(poiId: String, guide: Guide): TodoItem? = withContext(ioDispatcher) {
        todoRepo.getTodoItemByPoiId(poiId, guide)
    }
}
