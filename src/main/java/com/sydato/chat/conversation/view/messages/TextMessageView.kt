package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.conversation.messages.TextMessage

/**
 * Base for text message rows; each row binds its own kind of TextMessage.
 */
abstract class TextMessageView<T : TextMessage>(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Bindable<T>
