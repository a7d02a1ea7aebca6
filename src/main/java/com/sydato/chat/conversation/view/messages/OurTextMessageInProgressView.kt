/*
 * Shows a text message the current user is still sending, dimmed and linkified, and follows it
 * through TextMessageInProgress.Listener callbacks. bindObject detaches from any earlier message,
 * clears the error state and then attaches to the new one. onError reveals an error container and
 * turns the whole row into a retry button.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.conversation.messages.OurTextMessageInProgress
import com.sydato.chat.databinding.ViewOurTextMessageInProgressBinding
import com.sydato.chat.util.TextMessageInProgress

class OurTextMessageInProgressView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Bindable<OurTextMessageInProgress>, TextMessageInProgress.Listener {

    private var message: OurTextMessageInProgress? = null

    private val binding = ViewOurTextMessageInProgressBinding.inflate(LayoutInflater.from(context), this)

    override fun onError() {
        binding.messageSendErrorContainer.isVisible = true
        // The handler removes itself before retrying, so one tap triggers one retry; a later
        // onError installs it again.
        setOnClickListener {
            setOnClickListener(null)
            binding.messageSendErrorContainer.isVisible = false
            message?.retry()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val params = binding.messageTextContainer.layoutParams
        val width = resources.displayMetrics.widthPixels.toDouble()
        // The bubble is 60% of the screen width, e.g. a 1080 px screen gives 648 px.
        params.width = (0.6 * width).toInt()
        binding.messageTextContainer.layoutParams = params
    }

    override fun bindObject(message: OurTextMessageInProgress) {
        // Detach from the previously bound message first, so its callbacks no longer reach this
        // recycled row.
        this.message?.removeListener(this)
        setOnClickListener(null)
        binding.messageSendErrorContainer.isVisible = false
        binding.messageText.alpha = 0.8f

        this.message = message
        this.message!!.addListener(this)
        binding.messageText.text = this.message!!.text
        Linkify.addLinks(binding.messageText, Linkify.ALL)
        // A message that already failed offers its retry again on the new row.
        if (message.failed) onError()
    }

}
