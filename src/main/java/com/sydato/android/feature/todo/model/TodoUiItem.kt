package com.sydato.android.feature.todo.model

import com.sydato.persistence.TodoItem

data class TodoUiItem(
    val id: String,
    val title: String,
    val todoItem: TodoItem,
    val isCompleted: Boolean,
    val isHidden: Boolean,
    val attachmentUrl: String?,
    val attachmentName: String?,
    val radioButtonContextDescription: String?,
    val contentDescription: String?,
    val onRadioButtonClick: (TodoUiItem) -> Unit,
    val onClicked: (TodoUiItem) -> Unit,
) {
    // Equality and hashing ignore todoItem and the click callbacks.
    override fun equals(other: Any?): Boolean {
        // Nullable strings compare with ==, so two nulls match, but a null and an empty string do
        // not.
        val isEqual = other is TodoUiItem &&
            other.id == id &&
            other.title == title &&
            other.isCompleted == isCompleted &&
            other.isHidden == isHidden &&
            other.attachmentUrl == attachmentUrl &&
            other.attachmentName == attachmentName &&
            other.radioButtonContextDescription == radioButtonContextDescription &&
            other.contentDescription == contentDescription
        return isEqual
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, which keeps equal items at equal hash codes;
        // a null field contributes 0.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isCompleted.hashCode()
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + (attachmentUrl?.hashCode() ?: 0)
        result = 31 * result + (attachmentName?.hashCode() ?: 0)
        result = 31 * result + (radioButtonContextDescription?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }
}
