package com.sydato.android.repo

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.repo.datasource.TodoLocalDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.TodoItem
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TodoRepo @Inject constructor(
    private val localDataSource: TodoLocalDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun getTodoListFlow(guideId: Int): Flow<List<TodoItem>> {
        return withContext(ioDispatcher) {
            // withContext covers only building this flow; the mapping runs later, in the
            // collector's context, on each emission.
            localDataSource.getTodoListFlow(guideId).map { it.todoList?.activeTodoItemList ?: emptyList() }
        }
    }

    suspend fun getTodoItemByPoiId(poiId: String, guide: Guide): TodoItem? {
        return withContext(ioDispatcher) {
            localDataSource.getTodoItemByPoiId(poiId, guide)
        }
    }

    suspend fun setHidden(todoItem: TodoItem, guide: Guide) {
        withContext(ioDispatcher) {
            localDataSource.setHidden(todoItem, guide)
        }
    }

    suspend fun setTodoAsCompleted(todoItem: TodoItem, isCompleted: Boolean, guide: Guide) {
        withContext(ioDispatcher) {
            localDataSource.setTodoAsCompleted(todoItem, isCompleted, guide)
        }
    }

    suspend fun clearCompletedTodoItems(guide: Guide) {
        withContext(ioDispatcher) {
            localDataSource.clearCompletedTodoItems(guide)
        }
    }

    suspend fun createTodoItem(guide: Guide, title: String, poiId: Long? = null): Boolean {
        return withContext(ioDispatcher) {
            // A null item ends creation with false before any tracking, so only created items
            // produce an event.
            val item = localDataSource.createTodoItem(guide, title, poiId) ?: return@withContext false
            // A null poiId marks a user-written item, so createTodoItem(guide, "Pack", null)
            // tracks it as Custom, while poiId 42 tracks it as POI with content_id 42.
            if (poiId == null) {
                trackTodoCreatedForCustom(item, guide.guideId)
            } else {
                trackTodoCreatedForPoi(poiId, guide.guideId)
            }
            true
        }
    }

    private fun trackTodoCreatedForPoi(poiId: Long, guideId: Int) {
        // Loads the guide from its own session to read ownerId, which becomes the event owner for
        // POI items.
        val session = Persistence.GUIDE_SESSION.get(guideId.toLong()) as DaoSession
        val guide = session.guideDao.load(guideId.toLong())

        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent("TodoCreated")
                .addProperty("guide_id", guideId)
                .addProperty("content_id", poiId)
                .addProperty("content_type", "POI")
                .build(),
            guide.ownerId.toLong()
        )
    }

    /**
     * Uses the new item's id as content_id and the global guide owner id, not the loaded guide's
     * owner.
     */
    private fun trackTodoCreatedForCustom(item: TodoItem, guideId: Int) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent("TodoCreated")
                .addProperty("guide_id", guideId)
                .addProperty("content_id", item.getId())
                .addProperty("content_type", "Custom")
                .build(),
            GlobalsUtil.GUIDE_OWNER_ID
        )
    }
}
