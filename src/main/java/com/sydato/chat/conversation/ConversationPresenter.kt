/*
 * Drives a single chat conversation screen. onChannelFetched waits until the channel is fully
 * synchronized, then registers the presenter as the channel's listener, marks all messages
 * consumed and looks up the other member's metadata. Outgoing text and photo messages are shown as
 * pending entries first and then sent through the channel. Each payload carries a retry callback
 * that resends it without adding it to the view again. Incoming channel events go to the View,
 * skipping the current user's own messages and typing. Errors funnel into handleError, and
 * shutDown detaches the listener.
 */
package com.sydato.chat.conversation

import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.chat.conversationlist.EmptyChannelListener
import com.sydato.chat.util.EmptyCallbackListener
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.TextMessageInProgress
import com.sydato.chat.util.UserMetadata
import com.twilio.chat.Attributes
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChannelListener
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Member
import com.twilio.chat.Message
import java.io.File
import java.io.FileInputStream
import org.json.JSONObject

class ConversationPresenter(private val metrics: Metrics, private val view: View) : ChannelListener, ChannelFetcher.Listener {

  /**
   * Both are only read by fireMetricsEvent; guideId is added to the event only when non-null.
   */
  var chatContext: String? = null
  var guideId: Int? = null
  /**
   * isUs compares against this, so it must be assigned before any channel callback arrives or the
   * lateinit access throws.
   */
  lateinit var currentUserIdentity: String

  /**
   * Assigned in onChannelFetched; sendMessage and onTextChanged throw if called before a channel
   * was fetched.
   */
  private lateinit var channel: Channel
  /**
   * Stays null until a member with matching metadata is found; onSynchronizationChanged retries
   * the lookup while it is null.
   */
  private var otherUser: UserMetadata? = null

  // set once the removed-from-channel dialog has been shown, so it is only shown once
  private var viewShowingDialog = false

  // ChannelFetcher.Listener
  override fun onChannelFetched(channel: Channel) {
    // wait until channel is fully synchronized before adding listener
    this.channel = channel
    // A one-shot listener removes itself and re-enters this method once the status reaches ALL, so
    // the presenter itself is added only to a fully synchronized channel.
    if (channel.synchronizationStatus != Channel.SynchronizationStatus.ALL) {
      channel.addListener(object : EmptyChannelListener() {
        override fun onSynchronizationChanged(channel: Channel) {
          if (channel.synchronizationStatus == Channel.SynchronizationStatus.ALL) {
            channel.removeListener(this)
            onChannelFetched(channel)
          }
        }
      })
      return
    }
    channel.addListener(this)
    // Marks everything read as soon as the conversation opens; a failure goes through handleError
    // so that removal from the channel still shows the dialog.
    channel.messages.setAllMessagesConsumedWithResult(object : CallbackListener<Long>() {
      override fun onError(errorInfo: ErrorInfo) {
        handleError(errorInfo)
      }

      override fun onSuccess(messages: Long) {}
    })

    if (channel.synchronizationStatus.isAtLeast(Channel.SynchronizationStatus.METADATA)) {
      fetchOtherUser(channel)
    }
  }

  private fun fetchOtherUser(channel: Channel) {
    var otherMember: Member? = null
    // Keeps the last member that is not us, e.g. members [us, A] gives A.
    for (member in channel.members.membersList) {
      if (!isUs(member)) {
        otherMember = member
      }
    }
    if (otherMember != null && UserMetadata.matches(otherMember.attributes.jsonObject!!)) {
      this.otherUser = UserMetadata(otherMember.attributes.jsonObject!!)
      view.setOtherUser(otherUser!!)
    }
  }

  /**
   * Builds one ChatSent event per successful send, with optional guide_id and target_user_id
   * properties.
   */
  private fun fireMetricsEvent() {
    val event = TrackerEventBuilder()
      .setEvent("ChatSent")
      .addProperty("context", chatContext)
      .addProperty("twilio_channel_sid", channel.sid)
      .addProperty("user_id", currentUserIdentity)
    if (guideId != null) {
      event.addProperty("guide_id", guideId)
    }
    if (otherUser != null) {
      event.addProperty("target_user_id", otherUser!!.id)
    }
    metrics.trackEvent(event.build())
  }

  private fun handleError(error: ErrorInfo) {
    // Code 50400 triggers the removal dialog, codes 1401 and 1 are ignored silently, and any other
    // code shows the generic error.
    if (error.code == ERROR_USER_NOT_IN_CHANNEL) {
      onUserRemovedFromChannel()
    } else if (error.code != 1401 && error.code != 1) {
      view.showUnknownError()
    }
  }

  fun sendMessage(messageText: String) {
    // Blank input is dropped and the sent text is trimmed, e.g. "  hi " is sent as "hi".
    if (messageText.trim().isEmpty()) {
      return
    }

    val messagePayload = TextMessageInProgress(messageText.trim())
    // A retry resends the same payload with addToView false, so the pending row is not duplicated.
    messagePayload.setRetryListener {
      sendTextMessage(messagePayload, false)
    }
    sendTextMessage(messagePayload, true)
  }

  fun sendMediaMessage(file: File, mimeType: String, sizeBytes: Long, height: Int, width: Int) {
    val messagePayload = PhotoUploadInProgress(file, height, width, mimeType, sizeBytes)
    messagePayload.setRetryListener {
      sendMediaMessage(messagePayload, false)
    }

    sendMediaMessage(messagePayload, true)
  }

  private fun sendTextMessage(messagePayload: TextMessageInProgress, addToView: Boolean) {
    val options = Message.options().withBody(messagePayload.text)
    // Only the first attempt adds the pending row and scrolls, so the user sees the message before
    // the server answers.
    if (addToView) {
      view.addPendingMessage(messagePayload)
      view.scrollToBottom()
    }
    channel.messages.sendMessage(options, object : CallbackListener<Message>() {
      override fun onError(errorInfo: ErrorInfo) {
        messagePayload.onError(errorInfo)
        handleError(errorInfo)
      }

      // The payload gets the server sid before the confirmed message is added, which lets the view
      // pair the two.
      override fun onSuccess(message: Message) {
        fireMetricsEvent()
        messagePayload.setSid(message.sid)
        messagePayload.onSuccess()
        view.addMessage(message)
        view.scrollToBottom()
      }
    })
  }

  /**
   * Produces {"image":{"height":h,"width":w}}, e.g. 480 and 640 give
   * {"image":{"height":480,"width":640}}.
   */
  private fun makeImageAttributes(height: Int, width: Int): JSONObject {
    val json = JSONObject()
    val image = JSONObject()
    image.put("height", height)
    image.put("width", width)
    json.put("image", image)
    return json
  }

  private fun sendMediaMessage(photoUploadInProgress: PhotoUploadInProgress, addToView: Boolean) {
    // A new stream is opened on every attempt, including retries, and the payload object receives
    // upload progress.
    val options = Message
        .options()
        .withMedia(
            FileInputStream(photoUploadInProgress.file),
            photoUploadInProgress.mimeType
        )
        .withAttributes(Attributes(makeImageAttributes(photoUploadInProgress.height, photoUploadInProgress.width)))
        .withMediaProgressListener(photoUploadInProgress)
    if (addToView) {
      view.addPendingImageMessage(photoUploadInProgress)
      view.scrollToBottom()
    }
    channel.messages.sendMessage(options, object : CallbackListener<Message>() {
      override fun onError(errorInfo: ErrorInfo) {
        photoUploadInProgress.onError()
        handleError(errorInfo)
      }

      override fun onSuccess(message: Message) {
        fireMetricsEvent()
        // copy file into cache so we never need to download the image
        TwilioMediaRequestHandler.cache?.putFile(message.media.sid, photoUploadInProgress.file)
        photoUploadInProgress.setSid(message.sid)
        photoUploadInProgress.messageIndex = message.messageIndex
        view.addMessage(message)
        view.scrollToBottom()
        // The local file is deleted only after the copy into the cache, and only on success, so a
        // retry after an error can still read it.
        photoUploadInProgress.file.delete()
      }
    })
  }

  private fun isUs(member: Member): Boolean {
    return member.identity == currentUserIdentity
  }

  fun shutDown() {
    // Avoids touching an uninitialized channel when the screen closes before any channel was
    // fetched.
    if (::channel.isInitialized) {
      channel.removeListener(this)
    }
  }

  // ChannelListener
  override fun onMessageAdded(message: Message) {
    // Our own messages are already added by the send callbacks, so only other members' messages
    // are added here; every arrival marks the channel consumed.
    if (!isUs(message.member)) {
      view.addMessage(message)
      view.scrollToBottom()
    }
    channel.messages.setAllMessagesConsumedWithResult(EmptyCallbackListener<Long>())
  }

  override fun onMemberAdded(member: Member) {}

  override fun onMessageUpdated(message: Message, updateReason: Message.UpdateReason) {}

  override fun onMemberUpdated(member: Member, updateReason: Member.UpdateReason) {}

  override fun onMessageDeleted(message: Message) {}

  override fun onMemberDeleted(member: Member) {}

  /**
   * The typing indicator reflects only other members.
   */
  override fun onTypingStarted(channel: Channel, member: Member) {
    if (isUs(member)) {
      return
    }
    view.setUserTyping(true)
  }

  override fun onTypingEnded(channel: Channel, member: Member) {
    if (isUs(member)) {
      return
    }
    view.setUserTyping(false)
  }

  override fun onSynchronizationChanged(channel: Channel) {
    // A fallback lookup for when the other member was not yet available when the channel was first
    // fetched.
    if (channel.synchronizationStatus.isAtLeast(Channel.SynchronizationStatus.ALL) && otherUser == null) {
      fetchOtherUser(channel)
    }
  }

  fun onTextChanged() {
    // Called for each text change the watcher does not skip through ignoreNext.
    channel.typing()
  }

  fun onUserRemovedFromChannel() {
    if (!viewShowingDialog) {
      // The flag is set before calling the view, so later errors do not open a second dialog.
      viewShowingDialog = true
      view.showRemovedFromChannelMessageThenFinish()
    }
  }

  interface View {
    fun setOtherUser(userMetadata: UserMetadata)

    fun addMessage(message: Message)

    fun addPendingMessage(message: TextMessageInProgress)

    fun addPendingImageMessage(uploadInProgress: PhotoUploadInProgress)

    fun showUnknownError()

    fun setUserTyping(isTyping: Boolean)

    fun showRemovedFromChannelMessageThenFinish()

    fun scrollToBottom()
  }

  interface Metrics {
    fun trackEvent(trackerEvent: TrackerEvent)
  }

  companion object {

    const val ERROR_USER_NOT_IN_CHANNEL = 50400
  }
}
