package com.sydato.android.app.activity.guide.details.poi.vm

import com.sydato.android.model.Ratings

import kotlinx.coroutines.flow.update

/**
 * Stores the new ratings and the user's rating together, then asks the view to close the rating
 * dialog.
 */
internal suspend fun GeneralInfoFragmentViewModel.applyRatings(ratings: Ratings, rating: Int) {
    _uiState.update { uiState ->
        uiState.copy(
            ratings = ratings,
            rating = rating
        )
    }
    _hideRatingDialogFlow.emit(Unit)
}
