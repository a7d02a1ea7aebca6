/*
 * Holds the screen state for a guide's general information and handles rating that guide. On
 * creation it loads the guide's details on the IO dispatcher and copies them into one state flow
 * that the fragment observes. Rating is a round trip: a rate click emits the current and total
 * ratings to open a dialog, and the confirmed value goes to the rating use case. A success updates
 * the state and emits a hide event, while a failure emits an error message resource.
 */
package com.sydato.android.app.activity.guide.details.poi.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.GetGeneralInfoUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.model.Ratings
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GeneralInfoFragmentViewModel @Inject constructor(
    private val currentGuideManager: CurrentGuideManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val setCurrentUserRatingUseCase: SetCurrentUserRatingUseCase,
    private val getGeneralInfoUseCase: GetGeneralInfoUseCase,
): ViewModel() {

    /**
     * A snapshot taken at click time; both values are null if the details have not loaded yet.
     */
    data class RatingDialogInfo(
        val currentUserRating: Int?,
        val totalRating: Ratings?,
    )

    /**
     * Every field except guideId has an empty default, so the initial state can be built before
     * any details arrive.
     */
    data class GeneralInfoUiState(
        val heroImage: File? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val locationDetails: LocationDetails? = null,
        val shouldShowRatings: Boolean = false,
        val quickInfo: Array<QuickInfoItem> = emptyArray(),
        val description: String? = null,
        val totalRating: Ratings? = null,
        val currentUserRating: Int? = null,
        val guideId: Long,
    )

    /**
     * Resolved once at construction; the !! throws if no current guide is set, so the view model
     * must only be created while one is.
     */
    private val guideId = currentGuideManager.currentGuide!!.guideId.toLong()

    // ui state
    private val _uiState = MutableStateFlow(
        GeneralInfoUiState(
            guideId = guideId,
        )
    )
    val uiState = _uiState.asStateFlow()

    // one-shot events for the fragment
    private val _onShowErrorMessageFlow = MutableSharedFlow<Int>()
    /**
     * Like the two flows below, this uses no replay or buffer, so an event emitted while the
     * fragment is not collecting is dropped, not replayed later.
     */
    val onShowErrorMessageFlow = _onShowErrorMessageFlow.asSharedFlow()

    private val _onShowRatingDialogFlow = MutableSharedFlow<RatingDialogInfo>()
    val onShowRatingDialogFlow = _onShowRatingDialogFlow.asSharedFlow()

    private val _hideRatingDialogFlow = MutableSharedFlow<Unit>()
    val hideRatingDialogFlow = _hideRatingDialogFlow.asSharedFlow()

    /**
     * Loading starts as soon as the view model exists, but it runs asynchronously, so uiState
     * holds only defaults until it finishes.
     */
    init {
        fetchGuide()
    }

    private fun fetchGuide() {
        viewModelScope.launch(ioDispatcher) {
            // The current guide is read again here and throws if it has been cleared since
            // construction.
            val guideDetails = getGeneralInfoUseCase(guideId, currentGuideManager.getCurrentGuide()!!.productIdentifier)
            // update applies the copy atomically against the latest value, so it can run on the IO
            // thread without losing a concurrent rating update.
            _uiState.update { currentState ->
                currentState.copy(
                    heroImage = guideDetails.image,
                    title = guideDetails.title,
                    subtitle = guideDetails.subtitle,
                    locationDetails = guideDetails.locationDetails,
                    shouldShowRatings = guideDetails.allowRating,
                    quickInfo = guideDetails.quickInfo ?: emptyArray(),
                    description = guideDetails.description,
                    totalRating = guideDetails.totalRating,
                    currentUserRating = guideDetails.currentUserRating,
                )
            }
        }
    }

    /**
     * If fetchGuide has not finished, the dialog receives null for both ratings.
     */
    fun onRateClicked() {
        viewModelScope.launch {
            _onShowRatingDialogFlow.emit(
                RatingDialogInfo(
                    currentUserRating = uiState.value.currentUserRating,
                    totalRating = uiState.value.totalRating,
                ),
            )
        }
    }

    fun onRateConfirmed(
        rating: Int,
    ) {
        viewModelScope.launch {
            // The use case rates the current guide by its id and product identifier; its success
            // value becomes the new totalRating below.
            setCurrentUserRatingUseCase(rating, RateRepo.RatingType.GUIDE, guideId, currentGuideManager.getCurrentGuide()!!.productIdentifier)
                .onSuccess {
                    // store the confirmed rating with the object's new ratings and close the dialog
                    _uiState.update { currentState ->
                        currentState.copy(currentUserRating = rating, totalRating = it)
                    }
                    _hideRatingDialogFlow.emit(Unit)
                }
                .onError {
                    // Only a string resource id is sent; the fragment resolves the text.
                    _onShowErrorMessageFlow.emit(R.string.ERROR_CHECK_CONNECTION)
                }
        }
    }
}
