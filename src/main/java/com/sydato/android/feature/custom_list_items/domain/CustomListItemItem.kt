package com.sydato.android.feature.custom_list_items.domain

import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.persistence.TodoItem

/**
 * One point of interest of a custom list as the list reads it from the guide database, with the
 * user's to-do item for it and its location's name once those are known.
 */
data class CustomListItemItem(
    val poiId: Long,
    val name: String,
    val label: String?,
    val snippet: String?,
    val thumbnail: String?,
    val isAddToTodoEnabled: Boolean,
    val doesThumbnailExist: Boolean,
    val productIdentifier: String,
    val isSearch: Boolean,
    val todo: TodoItem? = null,
    val locationIsValidStr: String? = null,
) {
    /**
     * The row of this item; a list the user's group may not open shows the gate's message instead.
     */
    fun toUiStateItem(
        limitedContentResId: Int?,
        onItemClicked: (Long) -> Unit,
        onTodoButtonClicked: (CustomListItemTodo) -> Unit,
    ): CustomListItemUiState {
        if (limitedContentResId != null) {
            return CustomListItemUiState.LimitedContentMessage(limitedContentResId)
        }
        return CustomListItemUiState.CustomListItem(
            poiId = poiId,
            poiName = name,
            poiLabel = label.orEmpty(),
            snippet = snippet,
            poiThumbnail = thumbnail,
            doesThumbnailExist = doesThumbnailExist,
            productIdentifier = productIdentifier,
            isTodoFeatureEnabled = isAddToTodoEnabled,
            isTodoAdded = todo != null,
            isSearchEnabled = isSearch,
            onClick = { onItemClicked(poiId) },
            onTodoButtonClicked = { onTodoButtonClicked(todo?.let { CustomListItemTodo.ToDo(it) } ?: CustomListItemTodo.NO_TODO) },
        )
    }
}

/**
 * The to-do state of a list item: not on the user's to-do list, or on it as the given item.
 */
sealed class CustomListItemTodo {
    data object NO_TODO : CustomListItemTodo()
    data class ToDo(val todoItem: TodoItem) : CustomListItemTodo()
}

