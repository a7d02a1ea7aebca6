package com.sydato.android.app.activity.guide.details.poi.vm

/**
 * Callback to add item to user's TODO list.
 */
internal class AddTodoItemAction(
    private val viewModel: CustomListItemFragmentViewModel,
) : () -> Unit {
    /**
     * Delegates to the view model so this can be passed as a plain callback.
     */
    override fun invoke() {
        viewModel.onAddTodoItemClicked()
    }
}
