/*
 * Turns chat messages into rows through a MessageFactory built with our identity, and appends our
 * pending text and photo sends as in-progress rows. When a send completes, replaceMessage swaps
 * the pending row, matched by sid, for the sent message in place. The six delegates are registered
 * in the order listed, so their classes take view types 0 to 5, each matched by exact class.
 * Binding adds one step to the shared delegate binding: their rows show the avatar only on the
 * last row of a run.
 */
package com.sydato.chat.conversation

import androidx.recyclerview.widget.RecyclerView
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.chat.R
import com.sydato.chat.conversation.messages.BaseConversationItem
import com.sydato.chat.conversation.messages.MessageFactory
import com.sydato.chat.conversation.messages.OurImageMessage
import com.sydato.chat.conversation.messages.OurImageMessageInProgress
import com.sydato.chat.conversation.messages.OurTextMessage
import com.sydato.chat.conversation.messages.OurTextMessageInProgress
import com.sydato.chat.conversation.messages.TheirImageMessage
import com.sydato.chat.conversation.messages.TheirTextMessage
import com.sydato.chat.conversation.view.messages.OurImageMessageInProgressView
import com.sydato.chat.conversation.view.messages.OurImageMessageView
import com.sydato.chat.conversation.view.messages.OurTextMessageInProgressView
import com.sydato.chat.conversation.view.messages.OurTextMessageView
import com.sydato.chat.conversation.view.messages.TheirImageMessageView
import com.sydato.chat.conversation.view.messages.TheirTextMessageView
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.TextMessageInProgress
import com.twilio.chat.Message

/**
 * The rows of a conversation, oldest first: messages (ours and theirs, text and image) and our
 * messages still being sent. The other user's avatar shows beside the last message of each run of
 * theirs.
 */
class ConversationAdapter(ourIdentity: String) : DelegateAdapter<BaseConversationItem>(
    Delegate(OurTextMessage::class.java, OurTextMessageView::class.java, R.layout.view_our_text_message_item),
    Delegate(TheirTextMessage::class.java, TheirTextMessageView::class.java, R.layout.view_their_text_message_item),
    Delegate(OurImageMessage::class.java, OurImageMessageView::class.java, R.layout.view_our_image_message_item),
    Delegate(TheirImageMessage::class.java, TheirImageMessageView::class.java, R.layout.view_their_image_message_item),
    Delegate(OurTextMessageInProgress::class.java, OurTextMessageInProgressView::class.java, R.layout.view_our_text_message_in_progress_item),
    Delegate(OurImageMessageInProgress::class.java, OurImageMessageInProgressView::class.java, R.layout.view_our_image_message_in_progress_item)
) {

    private val messageFactory = MessageFactory(ourIdentity)

    fun addMessage(message: Message) {
        addItem(messageFactory.createMessage(message))
        // The row before may have been the last of the other user's run.
        if (itemCount > 1) notifyItemChanged(itemCount - 2)
    }

    fun addMessages(messages: List<Message>) {
        addMessages(itemCount, messages)
    }

    fun addMessages(position: Int, messages: List<Message>) {
        // Items go in one by one at consecutive positions, so the messages keep their order:
        // inserting two at position 0 puts the first at 0 and the second at 1.
        messages.forEachIndexed { i, message -> addItem(position + i, messageFactory.createMessage(message)) }
        if (messages.isNotEmpty() && position + messages.size < itemCount) notifyItemChanged(position + messages.size - 1)
    }

    fun addMessageInProgress(message: TextMessageInProgress) {
        addItem(OurTextMessageInProgress(message))
    }

    fun addUploadInProgress(upload: PhotoUploadInProgress) {
        addItem(OurImageMessageInProgress(upload))
    }

    private fun sidInProgress(item: BaseConversationItem): String? = when (item) {
        is OurTextMessageInProgress -> item.sid
        is OurImageMessageInProgress -> item.getSid()
        else -> null
    }

    /**
     * Scans every row; rows that are not in progress have no sid and never match.
     */
    fun hasMessageInProgressWithSid(sid: String): Boolean = dataSet.any { sidInProgress(it) == sid }

    /**
     * Puts the sent message in place of the row that showed it while it was being sent.
     */
    fun replaceMessage(message: Message) {
        val position = dataSet.indexOfFirst { sidInProgress(it) == message.sid }
        // A message with no pending row is ignored.
        if (position < 0) return
        // The row is overwritten directly, so the count and empty state stay as they were and only
        // this row is redrawn.
        dataSet[position] = messageFactory.createMessage(message)
        notifyItemChanged(position)
    }

    /**
     * Example: for rows theirs, theirs, ours, row 1 is the last of its run and row 0 is not; the
     * list's final row always counts as last.
     */
    private fun isLastOfTheirRun(position: Int): Boolean =
        position == itemCount - 1 || getItemAt(position + 1).isOurs

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The shared binding runs first, then the avatar visibility is set on top of it.
        super.onBindViewHolder(holder, position)
        when (val view = holder.itemView) {
            is TheirTextMessageView -> view.setAvatarVisible(isLastOfTheirRun(position))
            is TheirImageMessageView -> view.setAvatarVisible(isLastOfTheirRun(position))
        }
    }
}
