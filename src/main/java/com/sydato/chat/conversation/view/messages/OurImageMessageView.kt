/*
 * A row for an image we sent. ImageMessageView does all the sizing and loading.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.chat.conversation.messages.OurImageMessage
import com.sydato.chat.databinding.ViewOurImageMessageBinding

/**
 * Row for an image sent by the current user.
 */
class OurImageMessageView(context: Context, attrs: AttributeSet) : ImageMessageView<OurImageMessage>(context, attrs) {

    /**
     * Inflating the layout into this view adds the messageImage child that
     * ImageMessageView.bindObject looks up.
     */
    private val binding = ViewOurImageMessageBinding.inflate(LayoutInflater.from(context), this)
}
