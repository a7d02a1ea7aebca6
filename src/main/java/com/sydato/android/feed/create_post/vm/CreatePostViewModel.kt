/*
 * Backs the post composer: one CreatePostUiState sits in a StateFlow, and each action (typing,
 * selection, image pick, album, session or attendee tag) replaces it with an edited copy. Commands
 * the screen must run once go out on a separate SharedFlow. The CreatePostType read from
 * SavedStateHandle sets up buttons and preselected content in init, and decides which of
 * uploadPhoto, createPhotoPost or createPost runs on submit. An "@" opens an attendee search whose
 * text drives refreshAttendees, which loads attendees through one cancellable job; attendeesFlow
 * turns them into list rows. Inline tags mark where picked names sit in the text and are shifted
 * or dropped as later edits touch them.
 */
package com.sydato.android.feed.create_post.vm

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydato.android.R
import com.sydato.android.feed.create_post.domain.CreatePhotoPostUseCase
import com.sydato.android.feed.create_post.domain.CreatePostUseCase
import com.sydato.android.feed.create_post.domain.EditablePhotoAlbum
import com.sydato.android.feed.create_post.domain.GetEditablePhotoAlbumsUseCase
import com.sydato.android.feed.create_post.domain.GetSessionTitleUseCase
import com.sydato.android.feed.create_post.domain.UploadPhotoUseCase
import com.sydato.android.feed.create_post.model.TagAttendeeItem
import com.sydato.android.feed.create_post.vm.CreatePostViewModel.CreatePostType.Interact
import com.sydato.android.feed.create_post.vm.CreatePostViewModel.CreatePostType.PhotoUpload
import com.sydato.android.feed.create_post.vm.CreatePostViewModel.CreatePostType.Session
import com.sydato.android.repo.datasource.CreatePostRequestType
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.domain.FetchAttendeesUseCase
import com.sydato.attendees.domain.GetAttendeesUseCase
import com.sydato.attendees.domain.LoadingStatus
import com.sydato.common.di.IoDispatcher
import com.sydato.models.NaturalKey.ContentType
import com.sydato.models.feed.InlineTag
import com.sydato.models.feed.Tag
import com.sydato.models.feed.card.Post
import com.sydato.models.util.UserUtil
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.CreatePostError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import com.sydato.util.BitmapUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.FileNotFoundException
import java.io.Serializable

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Needs a current guide at construction: the uiState initializer and processPostType both read
 * currentGuide with !!, so a missing guide throws before the screen gets any state.
 */
@HiltViewModel
class CreatePostViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val getSessionTitleUseCase: GetSessionTitleUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
    private val getEditablePhotoAlbumsUseCase: GetEditablePhotoAlbumsUseCase,
    private val createPostUseCase: CreatePostUseCase,
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val createPhotoPostUseCase: CreatePhotoPostUseCase,
    private val getAttendeesUseCase: GetAttendeesUseCase,
    private val fetchAttendeesUseCase: FetchAttendeesUseCase
) : ViewModel() {

    /**
     * The key must be present, holding the value stored under BUNDLE_KEY_POST_TYPE (the same
     * "post_type" string); a missing key throws here. Being a val, the type is fixed for the view
     * model's life.
     */
    private val postType: CreatePostType = savedStateHandle["post_type"]!!

    /**
     * Avatar and first name are read from the current user once, when the view model is built, and
     * the attendee-tag button's visibility is decided once from the guide.
     */
    private val _uiState: MutableStateFlow<CreatePostUiState> = MutableStateFlow(
        CreatePostUiState(
            avatarUrl = currentUserManager.currentUser?.avatar,
            currentUserFirstName = currentUserManager.currentUser?.firstName,
            shouldShowTagAttendeesButton = GuideUtil.isAttendeeMenuEnabled(context, currentGuideManager.currentGuide!!),
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Carries commands to run once, such as showing a dialog or opening the keyboard. With no
     * replay and no buffer, emit suspends until every current collector has taken the value, and a
     * value emitted while nothing collects is dropped. uiState.event, by contrast, stays set until
     * onCreatePostEventConsumed clears it.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    /**
     * Attendee rows currently offered for tagging, in the order loaded; a new search replaces the
     * list and a page load appends to it. Read by attendeesFlow below.
     */
    private val _attendeesFlow = MutableStateFlow<List<LocalAttendee>>(emptyList())
    /**
     * Idle, Loading or Paging; refreshAttendees checks it to skip overlapping loads, and
     * attendeesFlow adds a spinner row while it is Paging.
     */
    private val _isLoadingAttendeesFlow = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val isLoadingAttendeesFlow = _isLoadingAttendeesFlow.asStateFlow()

    /**
     * At most one attendee load runs at once: refreshAttendees cancels this job before starting
     * another.
     */
    private var attendeesJob: Job? = null
    /**
     * Cursor for the next attendee page; null means no further page is known, which makes a page
     * attempt return at once. Reset to null whenever a new search starts.
     */
    private var attendeesPageCursor: String? = null
    /**
     * Once set, later non-page refreshes read through getAttendeesUseCase with orderedAccountIds
     * instead of calling fetchAttendeesUseCase again.
     */
    private var hasFetchedAttendeesAtLeastOnce = false
    /**
     * Account ids of the shown attendees in display order, rebuilt on each loaded batch and passed
     * to getAttendeesUseCase.
     */
    private var orderedAccountIds: List<Int> = emptyList()

    /**
     * processPostType may launch an image decode or a session lookup, and fetchPhotoAlbums
     * launches the album load; when that load ends it writes selectedAlbumId (null unless the type
     * is PhotoUpload), replacing any earlier value.
     */
    init {
        processPostType()
        fetchPhotoAlbums()
    }

    /**
     * Stores the selection with start <= end whichever way it was dragged: (7, 3) becomes start 3,
     * end 7. The adjusted copies start equal to the raw values; only onTextChanged moves them.
     */
    fun onTextSelectionChanged(selStart: Int, selEnd: Int) {
        viewModelScope.launch {
            val selection = TextSelection(
                start = min(selStart, selEnd),
                end = max(selStart, selEnd),
                adjustedStart = min(selStart, selEnd),
                adjustedEnd = max(selStart, selEnd)
            )

            _uiState.value = _uiState.value.copy(
                textSelection = selection
            )
        }
    }

    /**
     * The arguments read as: at index start, before characters of the old text were replaced by
     * count new ones, giving text. From that edit it shifts or drops inline tags, opens, updates
     * or closes the attendee search, cuts the text to TEXT_MAX and writes everything back in one
     * state update.
     */
    fun onTextChanged(
        text: String,
        start: Int,
        before: Int,
        count: Int
    ) {
        viewModelScope.launch {
            // Skips the view's echo of text this view model set itself (a picked attendee, say),
            // which is already the state; running it as an edit would shift the tags again.
            if (text == _uiState.value.postText) {
                return@launch
            }

            // Tags move only when the edit starts inside the old text and changes its length; an
            // append at the very end or a same-length replacement leaves them where they are.
            val needsInlineTagsUpdate = start < _uiState.value.postText.length && before != count
            // Also added to the last reported selection to give adjustedStart and adjustedEnd: a
            // caret at 5 plus a two-character paste gives 7. onTagAttendeesClicked inserts its "@"
            // at adjustedStart.
            val characterDelta = count - before
            var updatedInlineTags =
                if (needsInlineTagsUpdate) {
                    adjustInlineTags(_uiState.value.inlineTags, start, characterDelta)
                } else {
                    _uiState.value.inlineTags.toList()
                }

            var updatedPostText = text
            var updatedTagSearch = _uiState.value.tagAttendeesSearch

            // if they're typing something after an @ sign
            if (count > 0) {
                val isOnAmpersand = updatedPostText[start] == TAG_ATTENDEE_AMPERSAND
                val isToInsertAtEnd = updatedPostText.length == start + count
                // if attendee tag search has not started and they add an @ sign then, start the search
                if (isOnAmpersand && updatedTagSearch == null && isToInsertAtEnd) {
                    // A "@" appended as the last character opens a search anchored at its index,
                    // e.g. "Hi @" with start 3 and count 1, where 3 + 1 equals the length 4.
                    // Paging restarts and the load is forced even if one is already running.
                    updatedTagSearch = TagAttendeesSearch(startOfAmpersand = start)

                    attendeesPageCursor = null
                    refreshAttendees(forceRefresh = true, isPageAttempt = false)
                }
            }


            // check inlineTags and remove if needed
            val changedTagTags = updatedInlineTags.filter { t ->
                val originalTag = t.tag.tag
                val locationStart = t.locationStart
                val locationEnd = t.locationEnd
                val fullNameLen = locationEnd - locationStart

                // Only a tag whose span holds the edit point is checked, meaning locationStart <
                // start <= locationEnd; an edit exactly at locationStart only shifted the tag
                // above.
                if (start !in locationStart + 1..locationEnd) {
                    return@filter false
                }

                // A checked tag is dropped when its span is shorter than its name, runs past the
                // end of the text, or no longer spells the name. Example: "Ann hi" with a tag at
                // 0..3; deleting index 2 gives "An hi", start 2 lies in 1..3 and substring(0, 3)
                // is "An ", so the tag goes.
                fullNameLen < originalTag.length ||
                        locationEnd > updatedPostText.length ||
                        !originalTag.equals(
                            updatedPostText.substring(locationStart, locationEnd)
                        )
            }

            updatedInlineTags =
                if (changedTagTags.isNotEmpty()) {
                    // Subtracting the set removes every inline tag equal to a dropped one.
                    updatedInlineTags - changedTagTags.toSet()
                } else {
                    updatedInlineTags
                }

            // update search text for attendee
            updatedTagSearch = updatedTagSearch?.let { search -> search.searchText.orEmpty().let { applyingText ->
                if (count == 0 && before > 0 && start > 0 && updatedTagSearch.startOfAmpersand == start + count) {
                    // if they deleted the @ sign, reset
                    null
                } else if (
                    start + count >= applyingText.length &&
                    start - updatedTagSearch.startOfAmpersand > 0 &&
                    start < updatedPostText.length &&
                    updatedPostText.length > start + 1
                ) {
                    // While a search is open, an edit that ends at or past the search text's
                    // length, lies after the "@" and leaves at least one character after start
                    // resets paging and forces a reload. The search text then runs from just after
                    // the "@" to the end of the edit. Example: "@an b" with anchor 0 and search
                    // "an"; typing "n" at 3 gives "@ann b" and search text substring(1, 4) =
                    // "ann".
                    attendeesPageCursor = null
                    refreshAttendees(forceRefresh = true, isPageAttempt = false)

                    val updatedTagSearchText =
                        updatedPostText.substring(
                            updatedTagSearch.startOfAmpersand + 1,
                            start + count
                        ).orEmpty()
                    updatedTagSearch.copy(searchText = updatedTagSearchText)
                } else if (
                    updatedTagSearch.searchText?.isEmpty() == true &&
                    start + count >= updatedTagSearch.startOfAmpersand &&
                    updatedTagSearch.startOfAmpersand + 1 < updatedPostText.length &&
                    updatedPostText[updatedTagSearch.startOfAmpersand + 1] == ' '
                ) {
                    // clear if the starting character is a space
                    null
                } else {
                    // Otherwise the search stays as it was. The first branch above closes it when
                    // a deletion starts at the anchor, removing the "@". The third branch closes
                    // it when the search text is an empty string, not null, and a space directly
                    // follows the "@".
                    updatedTagSearch
                }
            } }

            updatedTagSearch =
                when {
                    // If they're already tagging, update tag search
                    updatedTagSearch != null -> updatedTagSearch

                    // if not tagging and text was deleted from the start, kill tag search
                    count == 0 && before > 0 && updatedPostText.isNotEmpty() && start == 0 -> null

                    else -> updatedTagSearch
                }

            if (updatedTagSearch == null && (count - before) > 0) {
                // if they started a search and made it break by adding a space, drop tag search
                var addedContent = updatedPostText.substring(start, start + count)
                if (addedContent.contains(SPACE_STRING)) {
                    updatedTagSearch = updatedTagSearch?.copy(searchText = null)
                }
            }

            // truncate text if needed
            if (updatedPostText.length > TEXT_MAX) {
                // Stored text never exceeds TEXT_MAX (255) after an edit here.
                // onTagAttendeesClicked and onAttendeeClicked do not cut their text, so
                // onCreatePostClicked still checks charsRemaining.
                updatedPostText = updatedPostText.substring(0, TEXT_MAX)
            }

            // kill search if space at start
            if (
                before == 0 &&
                updatedPostText.isEmpty() &&
                updatedTagSearch?.searchText == null &&
                updatedPostText.startsWith(SPACE_STRING)
            ) {
                updatedTagSearch = null
            }

            // update the UI state and text selection adjustments
            _uiState.value = _uiState.value.copy(
                postText = updatedPostText,
                inlineTags = updatedInlineTags,
                tags = if (changedTagTags.isEmpty()) {
                    uiState.value.tags
                } else {
                    // The Tag of each dropped inline tag also leaves the flat tags list, which is
                    // the list sent with the post.
                    val overlappingTagTags = changedTagTags.map { it.tag }.toMutableSet()

                    uiState
                        .value
                        .tags
                        .filterNot { overlappingTagTags.contains(it) }
                },
                tagAttendeesSearch = updatedTagSearch,
                textSelection = _uiState.value.textSelection.copy(
                    adjustedStart = uiState.value.textSelection.start + characterDelta,
                    adjustedEnd = uiState.value.textSelection.end + characterDelta
                )
            )
        }
    }

    /**
     * Calls updateLocation(characterDelta) on every tag that starts at or after the edit point and
     * leaves the rest untouched, keeping the order. The returned list is new but holds the same
     * InlineTag instances.
     */
    private fun adjustInlineTags(
        currentInlineTags: List<InlineTag>,
        start: Int,
        characterDelta: Int
    ): List<InlineTag> {
        val adjustedTags = mutableListOf<InlineTag>()
        currentInlineTags.forEach { tag ->
            if (start <= tag.locationStart) {
                tag.updateLocation(characterDelta)
            }

            adjustedTags += tag
        }
        return adjustedTags
    }

    /**
     * Decodes on ioDispatcher through BitmapUtil, with MAX_IMAGE_SIZE (1920) as the size limit. A
     * null result puts InvalidImageEvent in the state; a decoded bitmap is stored and turns on the
     * album picker in the toolbar. shouldScrollToImage emits ImageSelected after either outcome.
     */
    fun onImageUriChanged(
        uri: Uri,
        shouldScrollToImage: Boolean = false
    ) {
        viewModelScope.launch(ioDispatcher) {
            try {
                // The previous bitmap is recycled before the new one is decoded, which frees its
                // memory early. The state drops it at the same time, so uiState never holds a
                // recycled bitmap.
                uiState.value.scaledBitmap?.let { bitmap ->
                    bitmap.recycle()
                    _uiState.value = _uiState.value.copy(scaledBitmap = null)
                }

                val correctlyOrientedImage = BitmapUtil.getCorrectlyOrientedImage(
                    context,
                    uri,
                    MAX_IMAGE_SIZE
                )

                if (correctlyOrientedImage == null) {
                    _uiState.value = _uiState.value.copy(
                        event = CreatePostEvent.InvalidImageEvent(R.string.INVALID_IMAGE)
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        scaledBitmap = correctlyOrientedImage,
                        shouldShowPhotoAlbumsInToolbar = true
                    )
                }

                if (shouldScrollToImage) {
                    _oneOffEventFlow.emit(OneOffEvent.ImageSelected)
                }
            } catch (e: FileNotFoundException) {
                // A missing file is only logged; the state holds no bitmap at this point, since
                // any old one was already dropped.
                e.printStackTrace()
            } catch (e: java.lang.OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so it needs this catch of its
                // own; it ends with a low-memory message in the state.
                uiState.value.scaledBitmap?.recycle()
                System.gc()

                _uiState.value = _uiState.value.copy(
                    event = CreatePostEvent.InvalidImageEvent(R.string.LOW_MEMORY)
                )

            } catch (e: Exception) {
                // Any other failure is only logged, and the state stays as it was when the
                // exception was thrown.
                e.printStackTrace()
            }
        }
    }

    /**
     * Text over TEXT_MAX, where charsRemaining is below zero (260 characters gives -5), only shows
     * an error. Otherwise a PhotoUpload type goes to uploadPhoto, any other type with a decoded
     * bitmap to createPhotoPost, and the rest to createPost.
     */
    fun onCreatePostClicked() {
        if (uiState.value.charsRemaining < 0) {
            viewModelScope.launch {
                _oneOffEventFlow.emit(OneOffEvent.ShowErrorMessage(R.string.ERROR))
            }
        } else {
            if (postType is PhotoUpload) {
                uploadPhoto()
            } else if (uiState.value.scaledBitmap != null) {
                createPhotoPost()
            } else {
                createPost()
            }
        }
    }

    /**
     * event stays set, and is seen by every read of uiState, until this clears it; oneOffEventFlow
     * values are not kept.
     */
    fun onCreatePostEventConsumed() {
        _uiState.value = _uiState.value.copy(event = null)
    }

    /**
     * position indexes editablePhotoAlbums; a position outside the loaded list throws inside the
     * coroutine.
     */
    fun onPhotoAlbumSelected(position: Int) {
        viewModelScope.launch {
            val selectedPhotoAlbumId = uiState.value.editablePhotoAlbums[position].albumId
            _uiState.value = _uiState.value.copy(
                selectedAlbumId = selectedPhotoAlbumId
            )
        }
    }

    fun onAddPhotoClicked() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(tagAttendeesSearch = null)
            _oneOffEventFlow.emit(OneOffEvent.ShowPhotoGalleryChooser)
        }
    }

    private fun uploadPhoto() {
        viewModelScope.launch {
            // Repeated taps do nothing while a request runs. The check and the set of isLoading
            // happen on the main dispatcher with no suspension between them, so two launches
            // cannot both pass.
            if (uiState.value.isLoading) {
                return@launch
            }

            _uiState.value = _uiState.value.copy(isLoading = true)

            val text = uiState.value.postText
            val currentGuide = currentGuideManager.currentGuide!!
            val productIdentifier = currentGuide.productIdentifier
            // A PhotoUpload post requires both a selected album and a decoded bitmap. A missing
            // album makes the !! throw; a missing bitmap shows an error instead.
            val selectedAlbumId = uiState.value.selectedAlbumId!!.toInt()
            val bitmap: Bitmap = uiState.value.scaledBitmap ?: run {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _oneOffEventFlow.emit(OneOffEvent.ShowErrorMessage(R.string.ERROR))
                return@launch
            }
            val tags = uiState.value.tags

            // The use case's result is not read: after it returns, loading clears and
            // PostCompletedEvent carries a null post.
            uploadPhotoUseCase(
                text = text,
                productIdentifier = productIdentifier,
                albumId = selectedAlbumId,
                bitmap = bitmap,
                tags = tags
            )

            _uiState.value = _uiState.value.copy(isLoading = false, event = CreatePostEvent.PostCompletedEvent(post = null))
        }
    }

    /**
     * Reached from onCreatePostClicked only when a bitmap is present. An album must have been
     * chosen as well, or the !! on selectedAlbumId throws; for Interact and Session types,
     * fetchPhotoAlbums leaves it null until the user picks one.
     */
    private fun createPhotoPost() {
        viewModelScope.launch {
            if (uiState.value.isLoading) {
                return@launch
            }
            _uiState.value = _uiState.value.copy(isLoading = true)

            val text = uiState.value.postText
            val bitmap: Bitmap = uiState.value.scaledBitmap!!
            val albumId = uiState.value.selectedAlbumId!!
            val currentGuide = currentGuideManager.currentGuide!!
            val tags = uiState.value.tags

            val post = createPhotoPostUseCase(
                text = text,
                bitmap = bitmap,
                albumId = albumId,
                currentGuide = currentGuide,
                tags = tags
            )

            // The returned post goes into the completion event, and isLoading is cleared in the
            // same copy.
            _uiState.value =
                _uiState.value.copy(isLoading = false, event = CreatePostEvent.PostCompletedEvent(post = post))
        }
    }

    /**
     * Empty text returns without any feedback. PhotoUpload never reaches this method, since
     * onCreatePostClicked sends it to uploadPhoto, so the throwing branch covers only that type.
     */
    private fun createPost() {
        viewModelScope.launch {
            if (uiState.value.isLoading || uiState.value.postText.isEmpty()) {
                return@launch
            }

            _uiState.value = _uiState.value.copy(isLoading = true)

            val requestType: CreatePostRequestType = when (postType) {
                Interact -> {
                    val currentGuide = currentGuideManager.currentGuide!!
                    CreatePostRequestType.Interact(currentGuide = currentGuide)
                }

                is Session -> {
                    // A Session post relies on onSessionTagged having stored the tag. That lookup
                    // runs asynchronously from init, and a missing title leaves taggedSession
                    // null, which throws here.
                    val taggedSession = uiState.value.taggedSession!!
                    CreatePostRequestType.Session(session = taggedSession)
                }

                else -> throw Exception("Unsupported Type for Creating Post")
            }

            val text = uiState.value.postText
            val tags = uiState.value.tags
            val currentGuide = currentGuideManager.currentGuide!!
            val productIdentifier = currentGuide.productIdentifier!!

            createPostUseCase(
                requestType = requestType,
                text = text,
                productIdentifier = productIdentifier,
                tags = tags
            )
                .onSuccess { post ->
                    _uiState.value = _uiState.value.copy(event = CreatePostEvent.PostCompletedEvent(post = post))
                }
                .onError { error ->
                    if (error is CreatePostError.AccountBlockedError) {
                        // Blocked accounts get a dialog naming the guide, re-auth errors hand
                        // their code to the SSO check, and any other error gets a generic message;
                        // none of these sets event.
                        _oneOffEventFlow.emit(OneOffEvent.ShowAccountBlockedDialog(error.guideName))
                    } else if (error is CreatePostError.NeedsReAuthError) {
                        _oneOffEventFlow.emit(OneOffEvent.CheckAndInitiateSSOLogin(error.errorCode))
                    } else {
                        _oneOffEventFlow.emit(OneOffEvent.ShowErrorMessage(R.string.ERROR))
                    }
                }

            // Cleared after either outcome, so another submit is accepted once the request has
            // finished.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Runs the title lookup on ioDispatcher, and a null title leaves the state untouched. The new
     * session tag replaces any existing SESSION tag, so tags holds at most one. The same Tag is
     * kept in taggedSession for createPost and for removal.
     */
    fun onSessionTagged(sessionId: Long) {
        viewModelScope.launch(ioDispatcher) {
            val guideId = currentGuideManager.currentGuide!!.guideId
            val title = getSessionTitleUseCase(
                sessionId = sessionId,
                guideId = guideId.toLong()
            ) ?: return@launch

            // Only one session can be tagged at a time, so filter out any existing session tags
            val tags = (uiState.value.tags)
                .filterNot { it.contentType == ContentType.SESSION }
                .toMutableList()

            val taggedSession = Tag(
                contentType = ContentType.SESSION,
                targetKey = sessionId,
                tag = title
            )
            tags += taggedSession

            _uiState.value = _uiState.value.copy(tags = tags, taggedSession = taggedSession)
        }
    }

    fun onTagSessionClicked() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(tagAttendeesSearch = null)
            _oneOffEventFlow.emit(OneOffEvent.NavigateToTagSessionScreen)
        }
    }

    /**
     * Removes by equality with the stored tag. With no tagged session, no tag equals null, and
     * only taggedSession is reset.
     */
    fun onRemoveTaggedSessionClicked() {
        viewModelScope.launch {
            val taggedSession = uiState.value.taggedSession
            val tags = uiState.value.tags
                .filterNot { it == taggedSession }
                .toMutableList()

            _uiState.value = _uiState.value.copy(
                tags = tags,
                taggedSession = null
            )
        }
    }

    /**
     * Inserts "@" at the adjusted caret, clamped to the text length, and opens a search anchored
     * there: "Hello" with adjustedStart 9 becomes "Hello@", with anchor 5 and caret 6. The load is
     * not forced, so it is skipped if another is already running.
     */
    fun onTagAttendeesClicked() {
        viewModelScope.launch {
            val oldText = uiState.value.postText
            val selectionStart = min(uiState.value.textSelection.adjustedStart, oldText.length)

            val newText = oldText.replaceRange(selectionStart, selectionStart, "@").toString()
            val newSelectionStart = selectionStart + 1

            _uiState.value = _uiState.value.copy(
                postText = newText,
                tagAttendeesSearch = TagAttendeesSearch(startOfAmpersand = selectionStart),
                textSelection = TextSelection(newSelectionStart, newSelectionStart, newSelectionStart, newSelectionStart)
            )

            refreshAttendees(isPageAttempt = false)
            _oneOffEventFlow.emit(OneOffEvent.ScrollAttendeesToTop)
            _oneOffEventFlow.emit(OneOffEvent.OpenKeyboard)
        }
    }

    fun onCloseTagAttendeesClicked() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(tagAttendeesSearch = null)
        }
    }

    /**
     * Loads the next page, and does nothing when no cursor is known.
     */
    fun onAttendeesPageAttempt() {
        refreshAttendees(isPageAttempt = true)
    }

    /**
     * Three guards run first: a page attempt needs a cursor, a load in progress blocks a new one
     * unless forceRefresh is set, and a page attempt is refused while paging.
     */
    private fun refreshAttendees(forceRefresh: Boolean = false, isPageAttempt: Boolean) {
        if (isPageAttempt && attendeesPageCursor == null) {
            return
        }

        if (isLoadingAttendeesFlow.value != LoadingState.Idle && forceRefresh.not()) {
            timber.log.Timber.d("Already loading ${isLoadingAttendeesFlow.value}")
            return
        }

        if (isLoadingAttendeesFlow.value == LoadingState.Paging && isPageAttempt) {
            timber.log.Timber.d("Already paging ${isLoadingAttendeesFlow.value}")
            return
        }

        // The older load is cancelled, so only the newest one keeps writing attendees.
        attendeesJob?.cancel()
        attendeesJob = viewModelScope.launch(ioDispatcher) {
            timber.log.Timber.d("Fetching Attendees curSize: ${_attendeesFlow.value.size} orderedCount: ${orderedAccountIds.size}")
            // fetchAttendeesUseCase serves the very first load (an empty list that was never
            // loaded) and every page; other loads go to getAttendeesUseCase with the ids already
            // shown. Example: the first "@" fetches page one, and typing "ann" afterwards searches
            // through getAttendeesUseCase.
            val useFetch = (_attendeesFlow.value.size == 0 && hasFetchedAttendeesAtLeastOnce.not()) || isPageAttempt
            hasFetchedAttendeesAtLeastOnce = true
            val flow =
                if (useFetch) {
                    fetchAttendeesUseCase(
                        guideKey = currentGuideManager.currentGuide!!.key(),
                        searchTerm = uiState.value.tagAttendeesSearch?.searchText,
                        tags = null,
                        nextPageCursor = if (isPageAttempt) attendeesPageCursor else null
                    )
                } else {
                    getAttendeesUseCase(
                        orderedAccountIds = orderedAccountIds,
                        searchTerm = uiState.value.tagAttendeesSearch?.searchText,
                        tags = null
                    )
                }
            // Loading or Paging is set before the first value arrives, and Idle is set when the
            // flow ends, fails or is cancelled.
            flow.onStart {
                _isLoadingAttendeesFlow.emit(
                    if (isPageAttempt) {
                        LoadingState.Paging
                    } else {
                        LoadingState.Loading
                    }
                )
            }
                .onCompletion {
                    _isLoadingAttendeesFlow.emit(LoadingState.Idle)
                }
                .collect { (attendees, paging) ->
                    val updatedList =
                        if (isPageAttempt) {
                            // A page is appended to the rows already shown, e.g. 20 + 20 gives 40;
                            // any other load replaces them.
                            _attendeesFlow.value + attendees
                        } else {
                            attendees
                        }
                    // Kept in step with the list, so the next getAttendeesUseCase call sees the
                    // same order.
                    orderedAccountIds = updatedList.map(LocalAttendee::accountId)

                    val status = paging.status
                    // Only a Loaded status that reports a next cursor keeps paging possible; any
                    // other status ends it.
                    attendeesPageCursor =
                        if (status is LoadingStatus.Loaded && status.hasNextCursor) {
                            status.nextCursor
                        } else {
                            null
                        }

                    _attendeesFlow.emit(updatedList.toList())
                }
        }
    }

    /**
     * Sets up buttons per type. Interact and PhotoUpload show the tag-session button when the
     * schedule is available, and let a tagged session be removed. PhotoUpload also decodes its
     * default image and preselects its album. Session tags that session, hides the button and
     * keeps the tag from being removed.
     */
    private fun processPostType() {
        val currentGuide = currentGuideManager.currentGuide!!
        val isScheduleAvailable = ScheduleUtil.isScheduleAvailable(context, currentGuide)

        when (postType) {
            Interact -> {
                _uiState.value = uiState.value.copy(
                    shouldShowTagSessionButton = isScheduleAvailable,
                    isTaggedSessionRemovable = true
                )
            }

            is PhotoUpload -> {
                val uri = Uri.parse(postType.defaultImageUri)
                onImageUriChanged(uri)
                _uiState.value = uiState.value.copy(
                    selectedAlbumId = postType.selectedAlbumId,
                    shouldShowTagSessionButton = isScheduleAvailable,
                    shouldShowPhotoAlbumsInToolbar = true,
                    isTaggedSessionRemovable = true
                )
            }

            is Session -> {
                onSessionTagged(postType.sessionId)
                _uiState.value = uiState.value.copy(
                    shouldShowTagSessionButton = false,
                    isTaggedSessionRemovable = false
                )
            }
        }
    }

    /**
     * The add-photo button needs at least one editable album and a non-Session type.
     */
    private fun fetchPhotoAlbums() {
        viewModelScope.launch {
            val editablePhotoAlbums = getEditablePhotoAlbumsUseCase()

            val selectedPhotoAlbumId =
                if (postType is PhotoUpload) {
                    postType.selectedAlbumId
                } else {
                    null
                }

            _uiState.value = _uiState.value.copy(
                editablePhotoAlbums = editablePhotoAlbums,
                selectedAlbumId = selectedPhotoAlbumId,
                shouldShowAddPhotoButton = editablePhotoAlbums.isNotEmpty() && postType !is Session
            )
        }
    }

    fun onAttendeeClicked(attendee: LocalAttendee) {
        viewModelScope.launch {
            _uiState.value.tagAttendeesSearch?.let {
                val oldText = uiState.value.postText
                val attendeeName =
                    UserUtil.getName(context, attendee.firstName, attendee.lastName)!!
                val attendeeAmpersandIndex = it.startOfAmpersand
                val attendeeAmpersandStart = attendeeAmpersandIndex + 1

                // The end is anchor + 1 + search length, so a search with no text yet replaces
                // only the "@".
                val attendeeNameEnd = attendeeAmpersandStart + (it.searchText?.length ?: 0)
                // the ampersand and the typed search text are replaced by the attendee's name
                val newText =
                    oldText.replaceRange(attendeeAmpersandIndex, attendeeNameEnd, attendeeName).toString()

                val newTag =
                    Tag(contentType = ContentType.USER, targetKey = attendee.accountId, tag = attendeeName)

                val updatedTags = uiState.value.tags.toMutableList()
                updatedTags += newTag

                val updatedInlineTags = uiState.value.inlineTags.toMutableList()
                val updatedInlineTag = InlineTag(
                    newTag,
                    attendeeAmpersandIndex,
                    attendeeName.length
                )
                updatedInlineTags += updatedInlineTag

                val newSelectionStart = attendeeAmpersandIndex + attendeeName.length

                _uiState.value = _uiState.value.copy(
                    postText = newText,
                    inlineTags = updatedInlineTags,
                    tags = updatedTags,
                    tagAttendeesSearch = null,
                    textSelection = TextSelection(
                        newSelectionStart,
                        newSelectionStart,
                        newSelectionStart,
                        newSelectionStart
                    )
                )
            }
        }
    }

    /**
     * Maps each attendee to a row whose click goes to onAttendeeClicked, and adds a spinner row
     * while the loading state is Paging.
     */
    val attendeesFlow = app.flow.combine2(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        _attendeesFlow,
        isLoadingAttendeesFlow
    ) { attendees, loadingState ->
        val items = mutableListOf<TagAttendeeItem>()

        attendees.forEach { attendee ->
            items += TagAttendeeItem.Attendee(
                attendee = attendee,
                onClicked = this@CreatePostViewModel::onAttendeeClicked
            )
        }

        if (loadingState is LoadingState.Paging) {
            items += TagAttendeeItem.PagingSpinner
        }

        items
    }

    /**
     * An immutable snapshot: every change goes through copy and a new value on _uiState.
     */
    data class CreatePostUiState(
        val postText: String = "",
        val inlineTags: List<InlineTag> = emptyList(),
        val tags: List<Tag> = emptyList(),
        val scaledBitmap: Bitmap? = null,
        val avatarUrl: String?,
        val currentUserFirstName: String?,
        val tagAttendeesSearch: TagAttendeesSearch? = null,
        val editablePhotoAlbums: List<EditablePhotoAlbum> = emptyList(),
        val isLoading: Boolean = false,
        val selectedAlbumId: Long? = null,
        val event: CreatePostEvent? = null,
        val shouldShowTagSessionButton: Boolean = false,
        val shouldShowTagAttendeesButton: Boolean = false,
        val shouldShowAddPhotoButton: Boolean = false,
        val shouldShowPhotoAlbumsInToolbar: Boolean = false,
        val taggedSession: Tag? = null,
        val isTaggedSessionRemovable: Boolean = false,
        val textSelection: TextSelection = TextSelection(0, 0, 0, 0)
    ) {
        /**
         * Negative once the text passes TEXT_MAX (260 characters gives -5), which is exactly when
         * shouldShowOverCharLimitUI is true.
         */
        val charsRemaining: Int get() = TEXT_MAX - postText.length
        val shouldShowOverCharLimitUI: Boolean get() = postText.length > TEXT_MAX
    }

    /**
     * Commands sent once through oneOffEventFlow; none of them is stored in the state.
     */
    sealed class OneOffEvent {
        data object NavigateToTagSessionScreen : OneOffEvent()
        data class CheckAndInitiateSSOLogin(val errorCode: Int) : OneOffEvent()
        data class ShowAccountBlockedDialog(val guideName: String) : OneOffEvent()
        data class ShowErrorMessage(val messageResId: Int) : OneOffEvent()
        data object ShowPhotoGalleryChooser : OneOffEvent()
        data object ImageSelected : OneOffEvent()
        data object OpenKeyboard : OneOffEvent()
        data object ScrollAttendeesToTop : OneOffEvent()
    }

    /**
     * Results stored in uiState.event until onCreatePostEventConsumed runs. PostCompletedEvent
     * carries a null post after uploadPhoto.
     */
    sealed class CreatePostEvent {
        data class InvalidImageEvent(val messageResId: Int) : CreatePostEvent()
        data class PostCompletedEvent(val post: Post?) : CreatePostEvent()
    }

    /**
     * Serializable, so a value can be stored in the SavedStateHandle under "post_type", where the
     * constructor reads it.
     */
    sealed class CreatePostType : Serializable {
        data object Interact : CreatePostType(), Serializable
        data class PhotoUpload(
            val defaultImageUri: String,
            val selectedAlbumId: Long?
        ) : CreatePostType(), Serializable
        data class Session(val sessionId: Long) : CreatePostType(), Serializable
    }

    /**
     * startOfAmpersand is the index of the "@" in postText; searchText stays null until
     * onTextChanged sets it.
     */
    data class TagAttendeesSearch(val searchText: String? = null, val startOfAmpersand: Int)

    /**
     * start and end come from the view. The adjusted pair is them shifted by the latest edit's
     * length change, and is where onTagAttendeesClicked inserts.
     */
    data class TextSelection(
        val start: Int,
        val end: Int,
        val adjustedStart: Int,
        val adjustedEnd: Int
    )

    /**
     * Idle when no attendee load runs, Loading for a fresh list, and Paging while a page is
     * appended.
     */
    sealed class LoadingState {
        object Idle : LoadingState()
        object Loading : LoadingState()
        object Paging : LoadingState()
    }

    companion object {
        const val SPACE_STRING = " "

        /**
         * Holds the same key the constructor reads from SavedStateHandle.
         */
        const val BUNDLE_KEY_POST_TYPE = "post_type"

        const val MAX_IMAGE_SIZE = 1920
        const val TEXT_MAX = 255

        const val TAG_ATTENDEE_AMPERSAND = '@'
    }
}
