package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.conversation.messages.TextMessage

/**
 * Base for text message rows; contravariant in T so a view for a general TextMessage can bind any
 * subtype.
 */
abstract class TextMessageView<in T : TextMessage>(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Bindable<T>
