package com.sydato.android.app.activity.guide.details.poi.vm

import kotlinx.coroutines.flow.update

import com.sydato.android.model.Ratings

internal class RateConfirmedHandler(
    private val rating: Int,
    private val viewModel: CustomListItemFragmentViewModel,
) {
    suspend operator fun invoke(ratings: Ratings?) {
        // Stores the server ratings and the chosen rating in one atomic update, then hides the
        // dialog.
        viewModel._uiState.update {
            it.copy(
                ratings = ratings,
                rating = rating,
            )
        }
        viewModel._oneOffEvent.emit(CustomListItemFragmentViewModel.OneOffEvent.HideRatingDialog)
    }
}
