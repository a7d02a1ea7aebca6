/*
 * Shows a text message the current user has sent. Once inflated, the bubble is set to 60% of the
 * screen width; on bind, the inner text view binds the message itself and its text is then
 * linkified.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.chat.conversation.messages.OurTextMessage
import com.sydato.chat.databinding.ViewOurTextMessageBinding

class OurTextMessageView(context: Context, attrs: AttributeSet) : TextMessageView<OurTextMessage>(context, attrs) {

    private val binding = ViewOurTextMessageBinding.inflate(LayoutInflater.from(context), this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val params = binding.messageTextContainer.layoutParams
        val width = resources.displayMetrics.widthPixels.toDouble()
        params.width = (0.6 * width).toInt()
        binding.messageTextContainer.layoutParams = params
    }

    override fun bindObject(message: OurTextMessage) {
        binding.messageText.bindObject(message)
        // Runs after the inner bind, so links are added to the text that was just set.
        Linkify.addLinks(binding.messageText, Linkify.ALL)
    }
}
