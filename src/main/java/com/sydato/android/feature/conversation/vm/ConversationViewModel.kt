/*
 * Drives a one-to-one chat screen on top of a Twilio Conversation and exposes everything the
 * screen draws as a single UiState flow, plus navigation and toast requests as one-off events. At
 * creation it starts watching the logged-in user and the toolbar login button, then resolves a
 * conversation ID from saved state, creating a conversation for the other user if only that user's
 * ID is known, and loads the conversation, participants and history. Once loaded, it marks
 * messages read, watches the blocklist for the other user and attaches a listener that prepends
 * incoming messages and tracks typing. Outgoing text and images are inserted locally as pending
 * entries under a random ID, and the send use case's error, progress and success callbacks rewrite
 * that entry in place. When the ViewModel is cleared, the conversation is closed and the listener
 * is removed.
 */
package com.sydato.android.feature.conversation.vm

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.domain.GetToolbarLoginButtonInfoUseCase
import com.sydato.android.domain.ToolbarLoginButtonUiState
import com.sydato.android.feature.conversation.domain.CloseConversationUseCase
import com.sydato.android.feature.conversation.domain.ConversationAndUserResult
import com.sydato.android.feature.conversation.domain.ConversationError
import com.sydato.android.feature.conversation.domain.ConvertTwilioMessageToConversationMessageUseCase
import com.sydato.android.feature.conversation.domain.CreateConversationUseCase
import com.sydato.android.feature.conversation.domain.FetchChatImageUseCase
import com.sydato.android.feature.conversation.domain.GetConversationUseCase
import com.sydato.android.feature.conversation.domain.GetUploadImageMetaDataUseCase
import com.sydato.android.feature.conversation.domain.MarkAllMessagesAsReadUseCase
import com.sydato.android.feature.conversation.domain.NotifyCurrentUserTypingUserCase
import com.sydato.android.feature.conversation.domain.OpenConversationUseCase
import com.sydato.android.feature.conversation.domain.SendMessageError
import com.sydato.android.feature.conversation.domain.SendMessageUseCase
import com.sydato.android.feature.conversation.model.ConversationMessage
import com.sydato.android.feature.conversation.model.ConversationSendImageSourceType
import com.sydato.android.feature.conversation.model.ConversationSendTextStatus
import com.sydato.android.feature.conversation.model.SentConversationMessageType
import com.sydato.android.feature.conversation.model.UploadImageStatus
import com.sydato.android.feature.image_preview.view.ImagePreview
import com.sydato.android.rest.model.ConversationUser
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.persistence.domain.CurrentUserManager
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import java.io.File
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ConversationViewModel @Inject constructor(
    private val getToolbarLoginButtonInfoUseCase: GetToolbarLoginButtonInfoUseCase,
    private val currentUserManager: CurrentUserManager,
    private val savedStateHandle: SavedStateHandle,
    private val openConversationUseCase: OpenConversationUseCase,
    private val closeConversationUseCase: CloseConversationUseCase,
    private val blocklistRepository: BlocklistRepository,
    private val getConversationUseCase: GetConversationUseCase,
    private val markAllMessagesAsReadUseCase: MarkAllMessagesAsReadUseCase,
    private val notifyCurrentUserTypingUseCase: NotifyCurrentUserTypingUserCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val getUploadImageMetaDataUseCase: GetUploadImageMetaDataUseCase,
    private val convertTwilioMessageToConversationMessageUseCase: ConvertTwilioMessageToConversationMessageUseCase,
    private val fetchChatImageUseCase: FetchChatImageUseCase,
    private val createConversationUseCase: CreateConversationUseCase,
    private val context: Context,
) : ViewModel() {

    /**
     * Resolved conversation ID. It stays null until fetchConversation assigns it, and onCleared
     * closes the conversation only when it is set.
     */
    private var conversationId: String? = null
    /**
     * ID handed in through saved state. When it is absent, fetchConversation creates a
     * conversation and writes the new ID back under the same key, so a recreated ViewModel reopens
     * it instead of creating another.
     */
    private var savedStateConversationId: String? =
        savedStateHandle.get<String>(SAVED_STATE_CONVERSATION_ID)
    /**
     * Other participant's account ID, used only when no conversation ID was supplied.
     */
    private val otherUserId: Long? =
        savedStateHandle.get<Long>(SAVED_STATE_USER_ID)
    /**
     * Required key. If it is missing, construction fails with IllegalStateException. The value is
     * passed to message conversion, image metadata and every send.
     */
    private val chatContext: String = checkNotNull(
        savedStateHandle.get<String>(
            SAVED_STATE_CHAT_CONTEXT
        )
    )

    /**
     * Single immutable snapshot of the screen. Every change goes through copy on _uiState, so each
     * field keeps its last value until something overwrites it. The messages list is ordered
     * newest first, and isLoading starts true until the first fetch finishes.
     */
    data class ConversationUiState(
        val conversation: Conversation? = null,
        val otherUser: ConversationUser? = null,
        val twilioCurrentUserId: String? = null,
        val toolbarLoginButtonUiState: ToolbarLoginButtonUiState? = null,
        val userLoggedOutEvent: UserLoggedOutEvent? = null,
        val otherUserFullName: String = "",
        val message: String = "",
        val isLoading: Boolean = true,
        val isChatActionsEnabled: Boolean = true,
        val isShowingUserNotAvailableDialog: Boolean = false,
        val isOtherUserTyping: Boolean = false,
        val messages: List<ConversationMessage> = emptyList(),
        val shouldScrollToBottom: Boolean = false,
    )

    data class ImagePreviewDialog(val image: ImagePreview)

    /**
     * Kept inside the UI state rather than sent as a one-off event, so it stays visible until
     * onUserLoggedOutEventConsumed clears it.
     */
    data object UserLoggedOutEvent

    /**
     * Requests the screen acts on once. They travel through the shared flow below instead of the
     * state, so they are not replayed after recomposition.
     */
    sealed class OneOffEvent {
        data object NavigateToOwnProfile : OneOffEvent()
        data object NavigateToLogin : OneOffEvent()
        data object FinishActivity : OneOffEvent()
        data class NavigateToOtherProfile(val accountId: Long) : OneOffEvent()
        data class ShowToast(val message: String) : OneOffEvent()
        data class CopyText(val text: String) : OneOffEvent()
        data class NavigateToImagePreview(val image: ImagePreview) : OneOffEvent()
    }

    private val _uiState = MutableStateFlow(ConversationUiState())
    val uiState: StateFlow<ConversationUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer. An event emitted while nothing is collecting is
     * dropped, and emit suspends until every active collector has taken it.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow: SharedFlow<OneOffEvent> = _oneOffEventFlow.asSharedFlow()

    /**
     * Registered in onFetchConversationSuccessful and removed in onCleared. Only message additions
     * and typing changes affect state; every other callback is ignored.
     */
    private val conversationListener = object : ConversationListener {
        override fun onMessageAdded(message: Message) {
            addMessage(message)
        }

        override fun onMessageUpdated(message: Message, reason: Message.UpdateReason) {
            // No-op
        }

        override fun onMessageDeleted(message: Message) {
            // No-op
        }

        override fun onParticipantAdded(participant: Participant) {
            // No-op
        }

        override fun onParticipantUpdated(
            participant: Participant,
            reason: Participant.UpdateReason
        ) {
            // No-op
        }

        override fun onParticipantDeleted(participant: Participant) {
            // No-op
        }

        override fun onTypingStarted(
            conversation: Conversation,
            participant: Participant?
        ) {
            // Ignore typing events of the current user
            if (participant?.identity != _uiState.value.twilioCurrentUserId) {
                _uiState.value = _uiState.value.copy(isOtherUserTyping = true)
            }
        }

        override fun onTypingEnded(
            conversation: Conversation,
            participant: Participant?
        ) {
            // Ignore typing events of the current user
            if (participant?.identity != _uiState.value.twilioCurrentUserId) {
                _uiState.value = _uiState.value.copy(isOtherUserTyping = false)
            }
        }

        override fun onSynchronizationChanged(conversation: Conversation) {
            // No-op
        }
    }

    /**
     * The order matters only for fetchConversation, which reads the saved-state fields initialised
     * above. Each call starts its own coroutine and returns at once.
     */
    init {
        bindCurrentUser()
        bindToolbarLoginButton()
        fetchConversation()
    }

    /**
     * Called for every message Twilio reports as added, including ones this client sent. The
     * message is converted with the chat context before it is compared by ID.
     */
    private fun addMessage(twilioMessage: Message) {
        viewModelScope.launch {
            val newMessage = convertTwilioMessageToConversationMessageUseCase.invoke(
                twilioMessage,
                chatContext
            )

            // Prepended because the list is newest first; skipped if already listed.
            if (_uiState.value.messages.none { it.id == newMessage.id }) {
                _uiState.value = _uiState.value.copy(
                    messages = listOf(newMessage) + _uiState.value.messages
                )
            }

            // Every incoming message re-marks the whole conversation as read, because the user has
            // it open.
            _uiState.value.conversation?.let { conversation ->
                markAllMessagesAsReadUseCase.invoke(conversation = conversation)
            }
        }
    }

    /**
     * Collects for the lifetime of viewModelScope and re-evaluates on each blocklist emission.
     * Blocking disables actions and raises the dialog. Unblocking only re-enables actions and
     * leaves the dialog flag as it is.
     */
    private fun bindBlocklistRepo(otherUserId: Long) {
        viewModelScope.launch {
            blocklistRepository.blocklistInfo.collect { blockListRepo ->
                val isBlocked = blockListRepo.isUserBlocked(otherUserId)
                if (isBlocked) {
                    _uiState.value = _uiState.value.copy(
                        isShowingUserNotAvailableDialog = true,
                        isChatActionsEnabled = false
                    )
                } else {
                    _uiState.value = _uiState.value.copy(isChatActionsEnabled = true)
                }
            }
        }
    }

    /**
     * Any null emission, meaning no current user, raises the logged-out event. A later non-null
     * user clears it again.
     */
    private fun bindCurrentUser() {
        viewModelScope.launch {
            currentUserManager.currentUserFlow.collect { currentUser ->
                _uiState.value = _uiState.value.copy(
                    userLoggedOutEvent = if (currentUser == null) UserLoggedOutEvent else null
                )
            }
        }
    }

    private fun bindToolbarLoginButton() {
        viewModelScope.launch {
            // The two function references are handed to the use case so the toolbar button can
            // trigger the matching navigation events directly.
            getToolbarLoginButtonInfoUseCase.invoke(
                ::onNavigateToOwnProfile,
                ::onNavigateToLogin
            ).collect { toolbarLoginButtonUiState ->
                _uiState.value = _uiState.value.copy(
                    toolbarLoginButtonUiState = toolbarLoginButtonUiState
                )
            }
        }
    }

    /**
     * Local-only timestamp for optimistic entries, taken from the default Date.toString format in
     * the device's time zone.
     */
    private fun createTimestamp(): String {
        val dt = Date()
        return dt.toString()
    }

    /**
     * Sets isLoading, resolves the ID, opens the conversation, then fetches it and maps the result
     * to state or an error. isLoading is cleared on both error and success paths. A missing saved
     * ID together with a missing user ID throws inside the coroutine instead of emitting a toast.
     */
    private fun fetchConversation() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            conversationId = savedStateConversationId ?: run {
                val userId = otherUserId
                    ?: throw IllegalArgumentException("Neither Conversation ID or User ID is provided!")

                val newConversationId = createConversationUseCase.invoke(userId)

                // Keep the created conversation ID in the saved state
                savedStateHandle[SAVED_STATE_CONVERSATION_ID] = newConversationId

                newConversationId
            }

            // Reached only when neither the saved ID nor the creation call produced a value.
            // isLoading then stays true, because the function returns before the reset at the end.
            if (conversationId == null) {
                // Show toast and return
                _oneOffEventFlow.emit(
                    OneOffEvent.ShowToast(
                        context.getString(R.string.UNKNOWN_ERROR)
                    )
                )

                return@launch
            }

            // Launches its own coroutine and does not suspend here, so the fetch below is not held
            // back until opening completes.
            openConversation(conversationId = checkNotNull(conversationId))

            when (val conversationAndUser = getConversationUseCase.invoke(
                conversationId = checkNotNull(conversationId)
            )) {
                is ConversationAndUserResult.Error -> {
                    // A user who has left the conversation gets the blocking dialog. Every other
                    // error type falls back to a generic toast.
                    if (conversationAndUser.error is ConversationError.UserNoLongerInConversation) {
                        _uiState.value = _uiState.value.copy(
                            isShowingUserNotAvailableDialog = true
                        )
                    } else {
                        _oneOffEventFlow.emit(
                            OneOffEvent.ShowToast(
                                context.getString(R.string.UNKNOWN_ERROR)
                            )
                        )
                    }
                }

                is ConversationAndUserResult.Success -> {
                    onFetchConversationSuccessful(conversationAndUser = conversationAndUser)
                }
            }

            // Runs right after onFetchConversationSuccessful launches its coroutine, so loading
            // can end just before the conversation fields are filled.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Marks messages read, fills the state, starts the blocklist watch and attaches the listener.
     * The listener is attached only after the state holds the conversation and
     * twilioCurrentUserId, so the typing filter and read marking can use them.
     */
    private fun onFetchConversationSuccessful(conversationAndUser: ConversationAndUserResult.Success) {
        viewModelScope.launch {
            // Mark messages as read
            markAllMessagesAsReadUseCase.invoke(conversation = conversationAndUser.conversation)

            // Build the UI state; the newest message comes first
            _uiState.value = _uiState.value.copy(
                conversation = conversationAndUser.conversation,
                otherUser = conversationAndUser.otherUser,
                twilioCurrentUserId = conversationAndUser.twilioCurrentUserId,
                otherUserFullName = "${conversationAndUser.otherUser.firstName} ${conversationAndUser.otherUser.lastName}",
                messages = conversationAndUser.messages.reversed()
            )

            bindBlocklistRepo(conversationAndUser.otherUser.accountId)

            // Start listening to Conversations
            conversationAndUser.conversation.addListener(
                conversationListener
            )
        }
    }

    /**
     * Finds the optimistic entry by its local ID and switches it to an error state. For an image,
     * only the upload status changes; for text, the error is stored so the UI can show it. The
     * matching entry must be a SentMessage, and an image entry must still have a Local source, or
     * the casts throw.
     */
    private fun onMessageError(messageId: String, error: SendMessageError) {
        viewModelScope.launch {
            val updatedMessages = _uiState.value.messages.map { message ->
                if (message.id == messageId) {
                    val sentMessage = message as ConversationMessage.SentMessage
                    when (sentMessage.type) {
                        is SentConversationMessageType.Image -> {
                            sentMessage.copy(
                                type = sentMessage.type.copy(
                                    sourceType = (sentMessage.type.sourceType as ConversationSendImageSourceType.Local).copy(
                                        status = UploadImageStatus.Error
                                    )
                                )
                            )
                        }

                        is SentConversationMessageType.Text -> {
                            sentMessage.copy(
                                type = sentMessage.type.copy(
                                    status = ConversationSendTextStatus.Error(error)
                                )
                            )
                        }
                    }
                } else {
                    message
                }
            }

            _uiState.value = _uiState.value.copy(messages = updatedMessages)
        }
    }

    /**
     * Only local image uploads carry progress. A text entry with the same ID is returned
     * unchanged. Example: progress 40 becomes Pending(progress = 40) on that entry's source.
     */
    private fun onMessageProgress(messageId: String, progress: Int) {
        viewModelScope.launch {
            val updatedMessages = _uiState.value.messages.map { message ->
                if (message.id == messageId) {
                    val sentMessage = message as ConversationMessage.SentMessage
                    if (sentMessage.type is SentConversationMessageType.Image &&
                        sentMessage.type.sourceType is ConversationSendImageSourceType.Local
                    ) {
                        sentMessage.copy(
                            type = sentMessage.type.copy(
                                sourceType = sentMessage.type.sourceType.copy(
                                    status = UploadImageStatus.Pending(
                                        progress = progress
                                    )
                                )
                            )
                        )
                    } else {
                        sentMessage
                    }
                } else {
                    message
                }
            }

            _uiState.value = _uiState.value.copy(messages = updatedMessages)
        }
    }

    /**
     * Besides marking success, this replaces the random local ID with the Twilio sid. Later
     * callbacks keyed by the old ID no longer match, and the listener's duplicate check can now
     * recognise the echoed message.
     */
    private fun onMessageSuccessfullySent(messageId: String, twilioMessage: Message) {
        viewModelScope.launch {
            val updatedMessages = _uiState.value.messages.map { message ->
                if (message.id == messageId) {
                    val sentMessage = message as ConversationMessage.SentMessage
                    when (sentMessage.type) {
                        is SentConversationMessageType.Image -> {
                            sentMessage.copy(
                                id = twilioMessage.sid,
                                type = sentMessage.type.copy(
                                    sourceType = (sentMessage.type.sourceType as ConversationSendImageSourceType.Local).copy(
                                        status = UploadImageStatus.Success
                                    )
                                )
                            )
                        }

                        is SentConversationMessageType.Text -> {
                            sentMessage.copy(
                                id = twilioMessage.sid,
                                type = sentMessage.type.copy(
                                    status = ConversationSendTextStatus.Success
                                )
                            )
                        }
                    }
                } else {
                    message
                }
            }

            _uiState.value = _uiState.value.copy(messages = updatedMessages)
        }
    }

    /**
     * Resends an existing SentMessage through the same callbacks. The callbacks match it by its
     * current ID, so the entry is updated in place rather than added.
     */
    private fun onRetryClicked(newMessage: ConversationMessage.SentMessage) {
        viewModelScope.launch {
            sendMessageUseCase.invoke(
                message = newMessage,
                conversation = checkNotNull(_uiState.value.conversation),
                chatContext = chatContext,
                twilioCurrentUserId = checkNotNull(_uiState.value.twilioCurrentUserId),
                senderUserId = checkNotNull(_uiState.value.otherUser).accountId.toString(),
                ::onMessageError,
                ::onMessageProgress,
                ::onMessageSuccessfullySent
            )
        }
    }

    /**
     * Fire-and-forget. No result or error from opening reaches the UI state.
     */
    private fun openConversation(conversationId: String) {
        viewModelScope.launch {
            openConversationUseCase.invoke(conversationId)
        }
    }

    // region Public methods
    fun onBackClicked() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.FinishActivity)
        }
    }

    /**
     * viewModelScope is already cancelled by the time onCleared runs, so the clean-up is launched
     * in GlobalScope, which outlives the ViewModel. Main.immediate runs it straight away when
     * already on the main thread.
     */
    @OptIn(DelicateCoroutinesApi::class)
    override fun onCleared() {
        super.onCleared()
        GlobalScope.launch(Dispatchers.Main.immediate) {
            // Uses the resolved ID, so nothing is closed if fetching never got that far.
            conversationId?.let { id ->
                closeConversationUseCase.invoke(conversationId = id)
            }

            // Stop listening to Conversations
            uiState.value.conversation?.removeListener(
                conversationListener
            )
        }
    }

    /**
     * Replaces the entry whose ID matches with the result of fetching the image. If no entry
     * matches, the list is left unchanged.
     */
    fun onFetchImageUrl(messageId: String, twilioMessage: Message) {
        viewModelScope.launch {
            val updatedMessage = fetchChatImageUseCase.invoke(twilioMessage)

            _uiState.value = _uiState.value.copy(
                messages = _uiState.value.messages.map { message ->
                    if (message.id == messageId) updatedMessage else message
                }
            )
        }
    }

    /**
     * Overloads differ only in source: a local file for the sender's own unsent or just-sent
     * image, a URL for remote images.
     */
    fun onImageMessageClicked(file: File) {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.NavigateToImagePreview(ImagePreview.LocalFile(file)))
        }
    }

    fun onImageMessageClicked(imageUrl: String) {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.NavigateToImagePreview(ImagePreview.Remote(imageUrl)))
        }
    }

    fun onNavigateToLogin() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.NavigateToLogin)
        }
    }

    fun onNavigateToOwnProfile() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.NavigateToOwnProfile)
        }
    }

    /**
     * Throws inside the coroutine if the conversation has not loaded, because otherUser is still
     * null then.
     */
    fun onOtherProfileClicked() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(
                OneOffEvent.NavigateToOtherProfile(
                    accountId = checkNotNull(_uiState.value.otherUser).accountId
                )
            )
        }
    }

    /**
     * The scroll flag is set by each local send. The screen must call this after scrolling, or the
     * flag stays true.
     */
    fun onScrollToBottomConsumed() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(shouldScrollToBottom = false)
        }
    }

    /**
     * Validates, clears the input, inserts a pending text entry and then sends. Example: "  hi "
     * is sent as "hi"; input made only of spaces is logged and nothing is sent.
     */
    fun onSendMessageClicked() {
        viewModelScope.launch {
            if (_uiState.value.message.trim().isEmpty()) {
                Timber.e("Message is empty")
                return@launch
            } else if (_uiState.value.conversation == null) {
                Timber.e("Conversation is null")
                return@launch
            }

            val messageText = uiState.value.message.trim()
            // The input is cleared before the send completes, so the text survives only inside the
            // pending entry if the send fails.
            _uiState.value = _uiState.value.copy(message = "")

            // Temporary ID used by the three callbacks to find this entry until success swaps in
            // the Twilio sid.
            val messageId = UUID.randomUUID().toString()

            val message = ConversationMessage.SentMessage(
                id = messageId,
                type = SentConversationMessageType.Text(
                    text = messageText,
                    status = ConversationSendTextStatus.Pending
                ),
                timestamp = createTimestamp()
            )

            // In order to update the UI initially, add the new message to the list and
            // set the flag to scroll to bottom to ensure everything is updated in the appropriate sort of sequence
            _uiState.value = _uiState.value.copy(
                messages = listOf(message) + _uiState.value.messages,
                shouldScrollToBottom = true
            )

            // twilioCurrentUserId and otherUser are set together with conversation in
            // onFetchConversationSuccessful, so after the null check above these checks hold.
            sendMessageUseCase.invoke(
                message = message,
                conversation = checkNotNull(_uiState.value.conversation),
                chatContext = chatContext,
                twilioCurrentUserId = checkNotNull(_uiState.value.twilioCurrentUserId),
                senderUserId = checkNotNull(_uiState.value.otherUser).accountId.toString(),
                ::onMessageError,
                ::onMessageProgress,
                ::onMessageSuccessfullySent
            )
        }
    }

    /**
     * Every keystroke updates the draft and, once a conversation is loaded, sends a typing
     * notification. Before loading, only the draft is stored.
     */
    fun onTextChanged(text: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(message = text)

            _uiState.value.conversation?.let { conversation ->
                notifyCurrentUserTypingUseCase.invoke(conversation = conversation)
            }
        }
    }

    fun onTextLongPressed(text: String) {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.CopyText(text = text))
        }
    }

    /**
     * A null URI means nothing was picked, so nothing happens. Metadata is read before the entry
     * is inserted, so the pending image appears with progress 0 only after that call returns.
     */
    fun onUploadImageSelected(uri: Uri?) {
        viewModelScope.launch {
            if (uri == null) return@launch

            val messageId = UUID.randomUUID().toString()

            // Construct new message
            val newMessage =
                ConversationMessage.SentMessage(
                    id = messageId,
                    type = SentConversationMessageType.Image(
                        sourceType = ConversationSendImageSourceType.Local(
                            status = UploadImageStatus.Pending(progress = 0),
                            metaData = getUploadImageMetaDataUseCase.invoke(
                                uri,
                                chatContext
                            )
                        )
                    ),
                    timestamp = createTimestamp()
                )

            // In order to update the UI initially, add the new message to the list and
            // set the flag to scroll to bottom to ensure everything is updated in the appropriate sort of sequence
            _uiState.value = _uiState.value.copy(
                messages = listOf(newMessage) + _uiState.value.messages,
                shouldScrollToBottom = true
            )

            // Unlike text sending, conversation is not checked first. Picking an image before the
            // conversation loads throws here, after the entry has already been added.
            sendMessageUseCase.invoke(
                message = newMessage,
                conversation = checkNotNull(_uiState.value.conversation),
                chatContext = chatContext,
                twilioCurrentUserId = checkNotNull(_uiState.value.twilioCurrentUserId),
                senderUserId = checkNotNull(_uiState.value.otherUser).accountId.toString(),
                ::onMessageError,
                ::onMessageProgress,
                ::onMessageSuccessfullySent
            )
        }
    }

    fun onUserLoggedOutEventConsumed() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(userLoggedOutEvent = null)
        }
    }

    /**
     * The same event as the back button, so confirming the dialog closes the screen.
     */
    fun onUserNotAvailableDialogConfirmed() {
        viewModelScope.launch {
            // Navigate back
            _oneOffEventFlow.emit(OneOffEvent.FinishActivity)
        }
    }
    // endregion

    companion object {
        /**
         * Keys shared with whoever starts this screen. The conversation ID key is also written by
         * fetchConversation.
         */
        const val SAVED_STATE_CONVERSATION_ID = "conversationId"
        const val SAVED_STATE_USER_ID = "otherUserId"
        const val SAVED_STATE_CHAT_CONTEXT = "chatContext"
    }
}
