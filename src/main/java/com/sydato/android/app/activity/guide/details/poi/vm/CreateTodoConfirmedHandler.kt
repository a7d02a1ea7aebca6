package com.sydato.android.app.activity.guide.details.poi.vm

import kotlinx.coroutines.CoroutineScope

import com.sydato.android.R

internal class CreateTodoConfirmedHandler(
    private val todoText: String?,
    private val viewModel: CustomListItemFragmentViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Both null and empty text stop here with an error, so the use case never sees blank
        // input.
        if (todoText.isNullOrEmpty()) {
            viewModel._oneOffEvent.emit(CustomListItemFragmentViewModel.OneOffEvent.ShowErrorMessage(R.string.TODO_CAN_NOT_BE_NULL))
            return
        }

        val createUseCase = viewModel.createTodoItemUseCase
        // Throws if no guide is current; callers must confirm only while a guide is open.
        val currentGuide = viewModel.currentGuideManager.currentGuide!!
        val id = viewModel.uiState.value.customListItemId
        val success = createUseCase(currentGuide, todoText, id)
        if (!success) {
            viewModel._oneOffEvent.emit(CustomListItemFragmentViewModel.OneOffEvent.ShowErrorMessage(R.string.UNKNOWN_ERROR))
        } else {
            // The to-do status is reloaded only after the use case reports success.
            viewModel.refreshTodoStatus()
        }
    }
}
