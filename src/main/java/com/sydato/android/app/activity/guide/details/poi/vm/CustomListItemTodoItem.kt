/*
 * Holds a list item's added state with its add and remove click callbacks.
 */
package com.sydato.android.app.activity.guide.details.poi.vm

data class CustomListItemTodoItem(
    val isAdded: Boolean,
    val onAddClicked: () -> Unit,
    val onRemoveClicked: () -> Unit
)
