package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.attendees.repo.MutableHashMapStateFlow
import com.sydato.persistence.DaoSession
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.Persistence
import com.sydato.persistence.TodoItem
import com.sydato.persistence.TodoItemContent
import com.sydato.persistence.TodoItemRank
import com.sydato.persistence.TodoList
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.migration.UUIDGenerator
import com.sydato.persistence.util.TodoUtil
import com.sydato.sync.SystemTimestampProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Singleton
class TodoLocalDataSource @Inject constructor(
    private val context: Context
) {

    private val daoSession: DaoSession = GuidebookDatabase(context).newAppSession()
    private val _todoListFlow : MutableHashMapStateFlow<Int, TodoListWrapper> = MutableHashMapStateFlow()
    private val todoListFlow: StateFlow<HashMap<Int, TodoListWrapper>> = _todoListFlow.stateFlow

    private fun getTimeStamp(): Long {
        return SystemTimestampProvider().timestamp
    }

    private fun getTodoList(guide: Guide): TodoList {
        val todoList: TodoList? = daoSession.todoListDao.load(guide.guideId.toString())


        return todoList ?: TodoUtil.createTodoList(daoSession, guide.guideId, guide.name)
    }

    private fun updateTodoItem(todoItem: TodoItem, guide: Guide) {
        val todoList = getTodoList(guide)
        updateTodoItem(guide.guideId, todoItem, todoList)
    }

    /**
     * Gives the item and the list the same timestamp, saves both, then republishes the list so
     * observers of this guide receive the change.
     */
    private fun updateTodoItem(guideId: Int, todoItem: TodoItem, todoList: TodoList) {
        val timeStamp = getTimeStamp()

        todoItem.edited = timeStamp
        todoList.edited = timeStamp

        // Update the EO
        todoItem.update()
        todoList.update()

        _todoListFlow.set(guideId, TodoListWrapper(todoList))
    }

    fun clearCompletedTodoItems(guide: Guide) {
        val todoList = getTodoList(guide)
        val timeStamp = getTimeStamp()

        // Completed items are hidden rather than deleted and share one timestamp with the list,
        // which is saved once after the loop.
        todoList.todoItemList
            .filter { todoItem -> todoItem.todoItemContent.completed }
            .forEach { todoItem ->
                // Hide the completed item
                todoItem.hidden = true
                todoItem.edited = timeStamp
                todoItem.update()

            }

        // Update the todo list
        todoList.edited = timeStamp
        todoList.update()

        _todoListFlow.set(guide.guideId, TodoListWrapper(todoList))
    }

    fun createTodoItem(guide: Guide, title: String, poiId: Long? = null): TodoItem? {
        // Get the todo list
        val todoList = getTodoList(guide) ?: return null

        // Create relevant ids
        val guideId = guide.guideId
        // One random id is shared by the rank, content and item rows.
        val itemId = UUIDGenerator().getRandom()

        // Get stamps
        val timeStamp = getTimeStamp()

        // Create rank
        val rank = TodoItemRank().apply {
            this.id = itemId
            this.edited = timeStamp
            // Places the new item after the highest existing rank: if the list's maximum is 3,
            // this item gets 4.
            this.rank = TodoUtil.getMaxRank(todoList) + 1
            this.received = RECEIVED_DEFAULT_VALUE
        }

        // Create content
        val content = TodoItemContent().apply {
            this.id = itemId
            this.completed = false
            this.title = title

            if (poiId != null) {

                // The POI is read from the guide's own session. Its name and a URL built from the
                // guide and POI ids become the attachment, which getTodoItemByPoiId later matches.
                val guidePoi = Persistence.GUIDE_SESSION.get(guideId.toLong()).guidePoiDao.load(poiId)
                this.attachmentName = guidePoi.name
                this.attachmentUrl = TodoUtil.getPoiUrl(guideId, poiId)
            } else {
                this.attachmentName = null
                this.attachmentUrl = null
            }

            this.edited = timeStamp
            this.received = RECEIVED_DEFAULT_VALUE
        }

        // Create the item
        val todoItem = TodoItem().apply {
            this.id = itemId
            this.hidden = false
            this.edited = timeStamp
            this.todoItemContent = content
            this.todoItemRank = rank
            this.todoListId = todoList.id
            this.received = RECEIVED_DEFAULT_VALUE
        }

        // Save content, rank, and item to the database
        daoSession.todoItemRankDao.insertOrReplace(rank)
        daoSession.todoItemContentDao.insertOrReplace(content)
        daoSession.todoItemDao.insertOrReplace(todoItem)

        // Update the todo list in the database
        todoList.edited = timeStamp
        todoList.received = RECEIVED_DEFAULT_VALUE
        todoList.update()

        _todoListFlow.set(guideId, TodoListWrapper(todoList))

        return todoItem
    }

    fun getTodoItemByPoiId(poiId: String, guide: Guide): TodoItem? {
        val todoList = getTodoList(guide)

        // Only active items are searched, and the first match wins. An item whose check throws
        // NullPointerException is skipped instead of ending the search.
        for (todoItem in todoList.activeTodoItemList) {
            try {
                if (TodoUtil.matchPoiUrl(todoItem.todoItemContent.attachmentUrl, todoList.id, poiId)) {
                    return todoItem
                }
            } catch (e: NullPointerException) {
                continue
            }
        }

        return null
    }

    fun getTodoListFlow(guideId: Int): Flow<TodoListWrapper> {
        // Publishes the stored list first, so the map holds an entry for this guide before the !!
        // lookup below reads it.
        daoSession.todoListDao.load(guideId.toString()).let {
            _todoListFlow.set(guideId, TodoListWrapper(it))
        }

        return todoListFlow
                .map { it[guideId]!! }
                .distinctUntilChanged()
    }

    fun setHidden(todoItem: TodoItem, guide: Guide) {
        todoItem.hidden = true
        updateTodoItem(todoItem, guide)
    }

    /**
     * updateTodoItem stamps and saves the item and the list. The content row is saved separately
     * with a stamp read just before that call, so the two stamps can differ.
     */
    fun setTodoAsCompleted(todoItem: TodoItem, isCompleted: Boolean, guide: Guide) {
        todoItem.todoItemContent.completed = isCompleted

        val timeStamp = getTimeStamp()
        updateTodoItem(todoItem, guide)

        todoItem.todoItemContent.edited = timeStamp
        todoItem.todoItemContent.update()
    }

    companion object {
        const val RECEIVED_DEFAULT_VALUE = 0L
    }
}
