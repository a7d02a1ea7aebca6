/*
 * Shows an image of ours while it uploads, and listens to that upload. bindObject moves the
 * listener from any earlier message to the new one and resets the row to an empty progress bar.
 * onProgress then advances the bar. onError swaps the bar for the error and sets a tap that
 * restores the bar and asks the message to retry.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.conversation.messages.OurImageMessageInProgress
import com.sydato.chat.databinding.ViewOurImageMessageInProgressBinding
import com.sydato.chat.util.PhotoUploadInProgress

/**
 * Row for an image of ours still uploading: the picked file with the upload's progress; a failed
 * upload offers a tap to retry.
 */
class OurImageMessageInProgressView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    Bindable<OurImageMessageInProgress>, PhotoUploadInProgress.Listener {

    private var message: OurImageMessageInProgress? = null

    private val binding = ViewOurImageMessageInProgressBinding.inflate(LayoutInflater.from(context), this)

    override fun onProgress(progress: Float) {
        // Progress arrives as a fraction and is posted to the view's thread, so 0.42 shows as 42
        // on the bar.
        post { binding.messageUploadProgress.progress = (progress * 100).toInt() }
    }

    override fun onError() {
        binding.messageUploadProgress.isVisible = false
        binding.messageSendErrorContainer.isVisible = true
        setOnClickListener {
            // The listener removes itself first, so one failure gives one retry however often the
            // row is tapped.
            setOnClickListener(null)
            binding.messageSendErrorContainer.isVisible = false
            binding.messageUploadProgress.isVisible = true
            message?.retry()
        }
    }

    override fun bindObject(message: OurImageMessageInProgress) {
        // Rows are reused, so the previous message must stop reporting here, or its upload would
        // keep driving this row.
        this.message?.removeListener(this)
        this.message = message
        message.addListener(this)
        binding.messageSendErrorContainer.isVisible = false
        binding.messageUploadProgress.isVisible = true
        binding.messageUploadProgress.progress = 0

        val width = (0.6 * resources.displayMetrics.widthPixels).toInt()
        val params = binding.messageImage.layoutParams
        params.width = width
        params.height = if (message.width > 0 && message.height > 0) width * message.height / message.width else width
        binding.messageImage.layoutParams = params
        // The picture stays dimmed while it uploads.
        binding.messageImage.alpha = 0.8f
        Picasso.with(context).load(message.getImage()).fit().centerCrop().into(binding.messageImage)
    }
}
