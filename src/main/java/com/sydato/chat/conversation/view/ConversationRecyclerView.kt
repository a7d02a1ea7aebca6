/*
 * Shows a channel's messages in a bottom-anchored list. Once the channel is fully synchronized, it
 * loads the newest 100 messages, then loads older pages of 100 as the user scrolls near the top.
 * setCurrentUserIdentity must be called before the first load succeeds, because the adapter is
 * built from that identity inside the success callback. Until then, calls that touch the adapter,
 * such as addMessage or scrollToBottom, throw because the lateinit field is unset. Bottom padding
 * follows the composer height and the typing indicator offset.
 */
package com.sydato.chat.conversation.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.chat.conversation.ConversationAdapter
import com.sydato.chat.conversation.messages.BaseMessage
import com.sydato.chat.conversationlist.EmptyChannelListener
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.TextMessageInProgress
import com.sydato.util.DimensionUtil
import com.sydato.util.KeyboardUtil
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message

class ConversationRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /**
     * Added with typingIndicatorOffset into the bottom padding so the last message is not covered
     * by the composer or the typing indicator.
     */
    private var composerHeight = 0
    private var typingIndicatorOffset = 0
    /**
     * 8dp of spacing, used as the top padding and added to the bottom padding.
     */
    private val bottomPadding: Int = DimensionUtil.dpToPx(context, 8f)
    private lateinit var channel: Channel
    private lateinit var adapter: ConversationAdapter
    private lateinit var currentUserIdentity: String
    /**
     * Called once the first page is shown and scrolled to the end.
     */
    private var onComplete: (() -> Unit)? = null
    /**
     * Receives errors from both the initial load and the paging loads; when it is null, those
     * errors are dropped.
     */
    var errorListener: ((ErrorInfo) -> Unit)? = null

    companion object {
        /**
         * Page size for the first load and for each older page.
         */
        const val loadCount = 100
        /**
         * An older page is requested when the first visible position drops below this value.
         */
        const val loadThreshold = 10
    }

    init {
        layoutManager = LinearLayoutManager(context).apply {
            // Anchors items to the bottom, so a short conversation sits just above the composer.
            stackFromEnd = true
        }
        updatePadding()
    }

    fun setChannel(channel: Channel) {
        this.channel = channel
        fetchMessages()
    }

    fun setLoadingCompleteListener(onComplete: () -> Unit) {
        this.onComplete = onComplete
    }

    fun addMessage(message: Message) {
        val layoutManager= (layoutManager as LinearLayoutManager)
        val lastAdapterPosition = adapter.itemCount - 1
        // Measured before inserting, so the list follows a new message only if the user was
        // already at the end. With 50 items and position 49 visible, it scrolls; if the user is
        // viewing position 30, the list stays put.
        val shouldScrollToLast = layoutManager.findLastVisibleItemPosition() == lastAdapterPosition

        // A message whose sid matches a pending item replaces that item rather than appearing
        // twice.
        if (adapter.hasMessageInProgressWithSid(message.sid)) {
            adapter.replaceMessage(message)
        } else {
            adapter.addMessage(message)
        }

        if (shouldScrollToLast) {
            scrollToBottom()
        }

    }

    fun addPendingMessage(pendingMessage: TextMessageInProgress) {
        adapter.addMessageInProgress(pendingMessage)
    }

    fun addUploadingImage(uploadInProgress: PhotoUploadInProgress) {
        adapter.addUploadInProgress(uploadInProgress)
    }

    private fun fetchMessages() {
        // While the channel is not fully synced, a listener waits for the ALL status, removes
        // itself, and calls this method again, which then takes the loading branch.
        if (channel.synchronizationStatus != Channel.SynchronizationStatus.ALL) {
            channel.addListener(object : EmptyChannelListener() {
                override fun onSynchronizationChanged(channel: Channel) {
                    if (channel.synchronizationStatus == Channel.SynchronizationStatus.ALL) {
                        channel.removeListener(this)
                        fetchMessages()
                    }
                }
            })
        } else {
            channel.messages.getLastMessages(loadCount, object : CallbackListener<List<Message>>() {
                override fun onError(errorInfo: ErrorInfo) {
                    this@ConversationRecyclerView.errorListener?.invoke(errorInfo)
                }

                override fun onSuccess(messages: List<Message>) {
                    // The adapter first exists here, so adapter calls made before this point fail.
                    initAdapter()
                    // The scroll listener is attached only after the first page, so paging never
                    // runs without an adapter or a loaded oldest message.
                    attachScrollListener()
                    adapter.addMessages(messages)

                    scrollToPosition(adapter.itemCount - 1)
                    onComplete?.invoke()
                }
            })
        }
    }

    private fun initAdapter() {
        adapter = ConversationAdapter(currentUserIdentity)
        this@ConversationRecyclerView.setAdapter(adapter)
    }

    private fun attachScrollListener() {
        addOnScrollListener(OnScrollListener())
    }

    fun onComposerSizeChanged(height: Int) {
        composerHeight = height
        updatePadding()
    }

    fun onTypingIndicatorOffsetChanged(offset: Int) {
        typingIndicatorOffset = offset
        updatePadding()
    }

    /**
     * Example: a 120px composer, a 40px typing offset and 8dp equal to 24px give 24px at the top
     * and 184px at the bottom.
     */
    private fun updatePadding() {
        setPadding(
            0,
            bottomPadding,
            0,
            composerHeight + typingIndicatorOffset + bottomPadding
        )
    }

    fun setCurrentUserIdentity(currentUserIdentity: String) {
        this.currentUserIdentity = currentUserIdentity
    }

    fun scrollToBottom() {
        // The guard avoids scrolling to position -1 on an empty list.
        if (adapter.itemCount > 0) {
            smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Size changes can happen before the first load creates the adapter, so this check
        // prevents touching an unset lateinit.
        if (this::adapter.isInitialized && oldh > h) {
            // Only scroll when the height shrinks, e.g. because the keyboard is shown.
            scrollToBottom()
        }
    }

    inner class OnScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Blocks further page requests while one is in flight; without it, every scroll event near
         * the top would start another load.
         */
        private var isLoadingNextPage = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // A negative dy means scrolling toward older messages. The cast requires this view to
            // have an Activity context.
            if (dy < 0) {
                // scrolling up. Hide the keyboard if it was showing
                KeyboardUtil.hideKeyboard(context as Activity)
            }


            // if we're within the last page, llm up start and hits threshold, load next page
            if ((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() < loadThreshold && !isLoadingNextPage) {
                if (adapter.itemCount > 0) {
                    // TODO: fail when there are no messages - especially if there are
                    // upcoming messages coming in
                    var message: BaseMessage?

                    if (adapter.getItemAt(0) is BaseMessage) {
                        message = adapter.getItemAt(0) as BaseMessage
                    } else if (adapter.itemCount == 0) {
                        return
                    } else {
                        // look for first BaseMessage
                        message = null
                        // Skips items at the top that are not BaseMessage, such as in-progress
                        // items, to find the oldest loaded message.
                        for (i in 1 until adapter.itemCount) {
                            if (adapter.getItemAt(i) is BaseMessage) {
                                message = adapter.getItemAt(i) as BaseMessage
                                break
                            }
                        }
                    }

                    // A missing message, or index 0, means nothing older exists to fetch.
                    if (message == null || message.messageIndex == 0L) return

                    isLoadingNextPage = true
                    // Example: if the oldest loaded message has index 250, this asks for up to 100
                    // messages before it.
                    channel.messages.getMessagesBefore(message.messageIndex, loadCount,
                        object : CallbackListener<List<Message>>() {
                            override fun onError(errorInfo: ErrorInfo) {
                                // Clears the flag so a later scroll can try again.
                                isLoadingNextPage = false
                                this@ConversationRecyclerView.errorListener?.invoke(errorInfo)
                            }

                            override fun onSuccess(messages: List<Message>) {
                                // Inserts the older batch at position 0, ahead of everything
                                // already shown.
                                adapter.addMessages(0, messages)
                                isLoadingNextPage = false
                            }
                        })
                }
            }
        }
    }

    interface ErrorListener {
        fun onError(error: ErrorInfo)
    }

}
