package com.sydato.android.app.activity.guide.details.poi.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.app.activity.guide.details.poi.domain.CustomListItemDetailsState
import com.sydato.android.app.activity.guide.details.poi.domain.GetCustomListItemDetailsUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.GetTodoItemByPoiIdUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.app.activity.guide.details.poi.domain.SendEmailVerificationUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase
import com.sydato.android.feature.todo.domain.CreateTodoItemUseCase
import com.sydato.android.feature.todo.domain.RemoveTodoItemUseCase
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.model.Ratings
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.TodoItem
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

/**
 * Field initializers run in declaration order before the init block, so guideId, customListItemId
 * and _uiState already exist when the init coroutines start.
 */
class CustomListItemFragmentViewModel @Inject constructor(
    private val currentGuideManager: CurrentGuideManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val savedStateHandle: SavedStateHandle,
    private val context: Context,
    private val setCurrentUserRatingUseCase: SetCurrentUserRatingUseCase,
    private val getCustomListItemDetailsUseCase: GetCustomListItemDetailsUseCase,
    private val sendEmailVerificationUseCase: SendEmailVerificationUseCase,
    private val currentUserManager: CurrentUserManager,
    private val createTodoItemUseCase: CreateTodoItemUseCase,
    private val removeTodoItemUseCase: RemoveTodoItemUseCase,
    private val getTodoItemByPoiIdUseCase: GetTodoItemByPoiIdUseCase,
) : ViewModel() {

    /**
     * Events are transient signals for the screen, kept apart from the persistent screen state.
     */
    sealed class OneOffEvent {
        data object ShowEmailNotVerifiedDialog : OneOffEvent()
        data object HideRatingDialog : OneOffEvent()
        data class ShowErrorMessage(val messageResId: Int) : OneOffEvent()
        data class ShowLoginRequiredForContact(val url: String) : OneOffEvent()
        data class ShowTodoDialog(val poiName: String, val poiLocation: String) : OneOffEvent()
        data class NavigateToNotes(val guideId: Long, val customListItemId: Long) : OneOffEvent()
        data class NavigateToWebViewActivity(val url: String, val title: String) : OneOffEvent()

        data class ShowRatingDialog(
            val currentUserRating: Int?,
            val totalRating: Ratings?
        ) : OneOffEvent()
    }

    /**
     * productIdentifier and isAvatarEnabled have no defaults, so the initial state must supply
     * them. Most other fields keep their defaults until a details load succeeds.
     */
    data class CustomListItemFragmentState(
        val shouldShowRestrictedWarning: Boolean = false,
        val restrictedWarningTitleResId: Int = R.string.GATED_FEATURE_NO_ACCESS,
        val shouldShowContactButton: Boolean = false,
        val isNotesEnabled: Boolean = false,
        val customListItemId: Long = 0,
        var videoLink: Link? = null,
        val heroImage: File? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val contactUrl: String? = null,
        val meetingUrl: String? = null,
        val locationDetails: LocationDetails? = null,
        val shouldShowRatings: Boolean = false,
        val quickInfo: Array<QuickInfoItem> = arrayOf(),
        val description: String? = null,
        val guideId: Long = 0,
        val totalRating: Ratings? = null,
        val contactEmail: String? = null,
        val linkCategories: List<LinkCategory>? = null,
        val allowAddToTodo: Boolean = false,
        val currentUserRating: Int? = null,
        val productIdentifier: String,
        val toolbarTitle: String = "",
        val isToolbarTransparent: Boolean = false,
        val isAvatarEnabled: Boolean,
        val todoItem: CustomListItemTodoItem? = null,
    )

    /**
     * Throws a NullPointerException during construction if there is no current guide. The
     * remaining !! reads of currentGuide repeat that assumption on every call.
     */
    private val guideId: Long = currentGuideManager.currentGuide!!.guideId.toLong()
    /**
     * The id arrives as a string, for example "42" becomes 42L. A missing key throws a
     * NullPointerException and a non-numeric value throws a NumberFormatException, both during
     * construction.
     */
    private val customListItemId: Long = savedStateHandle.get<String>(SAVED_STATE_CUSTOM_LIST_ITEM_ID)!!.toLong()
    private val _uiState = MutableStateFlow(
        CustomListItemFragmentState(
            customListItemId = customListItemId,
            productIdentifier = currentGuideManager.currentGuide!!.productIdentifier,
            isAvatarEnabled = Build.isLoginEnabled(context),
        )
    )
    val uiState: StateFlow<CustomListItemFragmentState> = _uiState.asStateFlow()

    /**
     * With no replay and no extra buffer, emit waits for active collectors and drops the event
     * when nobody is collecting, so events sent while the screen is not collecting are lost.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()

    companion object {
        const val SAVED_STATE_CUSTOM_LIST_ITEM_ID = "id"
        const val SAVED_STATE_CATEGORY = "category"
    }

    init {
        bindCurrentUser()
        refreshTodoStatus()
    }

    // Reloads the details whenever the current user changes
    private fun bindCurrentUser() {
        viewModelScope.launch {
            // This collect never returns until viewModelScope is cancelled. Each emission launches
            // a separate fetch, and earlier fetches are not cancelled, so whichever finishes last
            // writes the state.
            currentUserManager.currentUserFlow.collect {
                fetchDetails()
            }
        }
    }

    private fun refreshTodoStatus() {
        viewModelScope.launch {
            val todoItem = getTodoItemByPoiIdUseCase(
                customListItemId.toString(),
                currentGuideManager.currentGuide!!
            )
            _uiState.update {
                it.copy(
                    todoItem = CustomListItemTodoItem(
                        todoItem != null,
                        { onAddTodoItemClicked() },
                        { todoItem?.let { item -> onRemoveTodoItemClicked(item) } }
                    )
                )
            }
        }
    }

    private fun fetchDetails() {
        // update performs an atomic compare-and-set, so writing state from the IO thread is
        // allowed while other coroutines also update it.
        viewModelScope.launch(ioDispatcher) {
            when (
                val details = getCustomListItemDetailsUseCase(
                    customListItemId,
                    guideId,
                    currentGuideManager.currentGuide!!.productIdentifier
                )
            ) {
                // The state is left unchanged, so the screen keeps whatever it showed before and
                // only displays the message.
                CustomListItemDetailsState.NotFound -> {
                    _oneOffEvent.emit(
                        OneOffEvent.ShowErrorMessage(
                            R.string.DOES_NOT_EXIST
                        )
                    )
                }

                CustomListItemDetailsState.RestrictedContent -> {
                    // The choice reads GlobalsUtil.CURRENT_USER rather than currentUserManager.
                    // With no user the title asks to log in, and with a user it says access is
                    // denied.
                    var id = R.string.GATED_FEATURE_RESTRICTED_CONTENT_LOGIN_REQUIRED
                    if (GlobalsUtil.CURRENT_USER != null) {
                        id = R.string.GATED_FEATURE_NO_ACCESS
                    }
                    _uiState.update {
                        it.copy(
                            shouldShowRestrictedWarning = true,
                            restrictedWarningTitleResId = id
                        )
                    }
                }

                is CustomListItemDetailsState.CustomListItemDetails -> {
                    // The item title is only shown in the toolbar over a hero image
                    val title = details.title?.takeIf {
                        // For example, a title of "Booth 5" with a hero image becomes the toolbar
                        // title. An empty title, or no hero image, falls back to the DETAILS
                        // string.
                        details.heroImage != null && it.isNotEmpty()
                    }
                    val toolbarTitle = title ?: context.getString(R.string.DETAILS)
                    _uiState.update {
                        it.copy(
                            shouldShowRestrictedWarning = false,
                            shouldShowContactButton = !details.contactEmail.isNullOrEmpty(),
                            isNotesEnabled = details.isNotesEnabled,
                            videoLink = details.videoLink,
                            heroImage = if (details.videoLink != null) null else details.heroImage,
                            title = details.title,
                            subtitle = details.subtitle,
                            contactUrl = details.contactUrl,
                            meetingUrl = details.meetingUrl,
                            locationDetails = details.locationDetails,
                            shouldShowRatings = details.isRatingsEnabled,
                            quickInfo = details.quickInfo,
                            description = details.description,
                            guideId = details.guideId,
                            totalRating = details.totalRating,
                            contactEmail = details.contactEmail,
                            linkCategories = details.linkCategories,
                            allowAddToTodo = details.isAddToTodoEnabled,
                            currentUserRating = details.currentUserRating,
                            toolbarTitle = toolbarTitle,
                            isToolbarTransparent = details.heroImage != null && details.videoLink == null
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Sends a snapshot of the current values. Both are null until a details load has provided
     * them.
     */
    fun onRateClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                OneOffEvent.ShowRatingDialog(
                    uiState.value.currentUserRating,
                    uiState.value.totalRating
                )
            )
        }
    }

    /**
     * On success, the returned Ratings replaces the total and the user's rating is stored locally.
     * On error, the state is untouched, so the dialog reopens with the old values. Both paths
     * close the dialog.
     */
    fun onRateConfirmed(rating: Int) {
        viewModelScope.launch {
            setCurrentUserRatingUseCase(
                rating,
                RateRepo.RatingType.CUSTOM_LIST_ITEM,
                customListItemId,
                currentGuideManager.currentGuide!!.productIdentifier
            ).onSuccess {
                _uiState.update { state -> state.copy(currentUserRating = rating, totalRating = it) }
                _oneOffEvent.emit(OneOffEvent.HideRatingDialog)
            }.onError {
                _oneOffEvent.emit(OneOffEvent.HideRatingDialog)
            }
        }
    }

    /**
     * Login is checked through currentUserManager. A logged-out user gets a prompt carrying the
     * contact URL, or an empty string if there is none, and nothing else happens. A logged-in user
     * opens the contact page only if the verification use case succeeds. Otherwise the
     * unverified-email dialog is shown.
     */
    fun onContactButtonClicked() {
        viewModelScope.launch {
            if (!currentUserManager.isLoggedIn) {
                _oneOffEvent.emit(
                    OneOffEvent.ShowLoginRequiredForContact(
                        uiState.value.contactUrl.orEmpty()
                    )
                )
                return@launch
            }
            sendEmailVerificationUseCase().onSuccess {
                _oneOffEvent.emit(
                    OneOffEvent.NavigateToWebViewActivity(
                        uiState.value.contactUrl.orEmpty(),
                        uiState.value.title.orEmpty()
                    )
                )
            }.onError {
                _oneOffEvent.emit(OneOffEvent.ShowEmailNotVerifiedDialog)
            }
        }
    }

    /**
     * A missing meeting URL is sent as an empty string. The page title comes from resources.
     */
    fun onScheduleMeetingButtonClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                OneOffEvent.NavigateToWebViewActivity(
                    uiState.value.meetingUrl.orEmpty(),
                    context.getString(R.string.SCHEDULE_MEETING)
                )
            )
        }
    }

    /**
     * Uses the guideId held in state, which comes from the loaded details and is 0 until a load
     * succeeds, rather than the guideId field.
     */
    fun onNotesMenuItemClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                OneOffEvent.NavigateToNotes(
                    uiState.value.guideId,
                    uiState.value.customListItemId
                )
            )
        }
    }

    private fun onRemoveTodoItemClicked(todoItem: TodoItem) {
        viewModelScope.launch {
            removeTodoItemUseCase(todoItem, currentGuideManager.currentGuide!!)
            refreshTodoStatus()
        }
    }

    /**
     * Only opens the dialog, pre-filled with the title and location name, or empty strings when
     * they are missing. Creation happens in onCreateTodoConfirmed.
     */
    private fun onAddTodoItemClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                OneOffEvent.ShowTodoDialog(
                    uiState.value.title.orEmpty(),
                    uiState.value.locationDetails?.locationName.orEmpty()
                )
            )
        }
    }

    /**
     * Null or empty text shows an error and creates nothing. Text made only of spaces is not
     * empty, so it passes this check.
     */
    fun onCreateTodoConfirmed(todoText: String?) {
        viewModelScope.launch {
            if (todoText.isNullOrEmpty()) {
                _oneOffEvent.emit(OneOffEvent.ShowErrorMessage(R.string.TODO_CAN_NOT_BE_NULL))
                return@launch
            }
            if (!createTodoItemUseCase(currentGuideManager.currentGuide!!, todoText, customListItemId)) {
                _oneOffEvent.emit(OneOffEvent.ShowErrorMessage(R.string.UNKNOWN_ERROR))
            } else {
                refreshTodoStatus()
            }
        }
    }
}
