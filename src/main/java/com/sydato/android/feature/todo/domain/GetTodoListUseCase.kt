package com.sydato.android.feature.todo.domain

import android.content.Context
import com.sydato.android.R
import com.sydato.android.feature.todo.model.TodoUiItem
import com.sydato.android.repo.TodoRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.TodoItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The guide's to-do items in rank order, as rows that call back on a radio button or row click.
 */
class GetTodoListUseCase @Inject constructor(
    private val todoRepo: TodoRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {

    suspend operator fun invoke(
        guideId: Int,
        onRadioButtonClick: (TodoUiItem) -> Unit,
        onClicked: (TodoUiItem) -> Unit,
    ): Flow<List<TodoUiItem>> {
        // A missing rank counts as 0, and sortedBy is stable: ranks 3, none, 1 come out as none,
        // 1, 3, and equal ranks keep the repository's order.
        return todoRepo.getTodoListFlow(guideId)
            .map { todoItems ->
                todoItems.sortedBy { it.todoItemRank?.rank ?: 0 }
                    .map { toUiItem(it, onRadioButtonClick, onClicked) }
            }
            .flowOn(ioDispatcher)
    }

    private fun toUiItem(
        todoItem: TodoItem,
        onRadioButtonClick: (TodoUiItem) -> Unit,
        onClicked: (TodoUiItem) -> Unit,
    ): TodoUiItem {
        val content = todoItem.todoItemContent
        // Null completed or hidden flags count as false.
        val isCompleted = content.completed == true
        val title = content.title ?: ""
        // The title is never null here, so listOfNotNull drops only a missing attachment name:
        // title Tickets with attachment map.pdf gives the description Tickets, map.pdf.
        return TodoUiItem(
            id = todoItem.id,
            title = title,
            todoItem = todoItem,
            isCompleted = isCompleted,
            isHidden = todoItem.hidden == true,
            attachmentUrl = content.attachmentUrl,
            attachmentName = content.attachmentName,
            radioButtonContextDescription = context.getString(
                if (isCompleted) R.string.TODO_COMPLETED else R.string.TODO_NOT_COMPLETED
            ),
            contentDescription = listOfNotNull(title, content.attachmentName).joinToString(", "),
            onRadioButtonClick = onRadioButtonClick,
            onClicked = onClicked,
        )
    }
}
