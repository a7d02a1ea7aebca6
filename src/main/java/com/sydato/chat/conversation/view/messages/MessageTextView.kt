/*
 * A text view for a message bubble that shows a TextMessage's text when a row is bound to it.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.conversation.messages.TextMessage

/**
 * The text of a message bubble.
 */
class MessageTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), Bindable<TextMessage> {

    /**
     * Rebinding replaces any earlier text.
     */
    override fun bindObject(message: TextMessage) {
        text = message.text
    }
}
