/*
 * Sizes and fills the image of a chat image message row. bindObject fixes the image view's width
 * at 60% of the screen and its height from the message's aspect ratio, then registers the
 * message's media with TwilioMediaRequestHandler and loads the URI that handler makes for it
 * through one Picasso shared by every row.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.R
import com.sydato.chat.conversation.TwilioMediaRequestHandler
import com.sydato.chat.conversation.messages.ImageMessage

/**
 * Base for image message rows: shows the message's media in the row's messageImage view, sized to
 * the image's shape (when the message tells it) at 60% of the screen's width.
 */
abstract class ImageMessageView<T : ImageMessage>(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Bindable<T> {

    override fun bindObject(message: T) {
        val image = findViewById<ImageView>(R.id.messageImage)
        val width = (0.6 * resources.displayMetrics.widthPixels).toInt()
        val params = image.layoutParams
        params.width = width
        // The height keeps the image's shape. On a 1080 px screen the width is 648, so an 800 ×
        // 600 image gets 648 * 600 / 800 = 486. A zero or unknown dimension gives a square.
        params.height = if (message.width > 0 && message.height > 0) width * message.height / message.width else width
        image.layoutParams = params

        TwilioMediaRequestHandler.addMedia(message.media)
        picasso(context).load(TwilioMediaRequestHandler.makeUriForMedia(message.media)).fit().centerCrop().into(image)
    }

    companion object {
        private var picasso: Picasso? = null

        /**
         * A Picasso that also loads chat media (through TwilioMediaRequestHandler).
         */
        @Synchronized
        fun picasso(context: Context): Picasso =
            picasso ?: Picasso.Builder(context.applicationContext)
                .addRequestHandler(TwilioMediaRequestHandler(context.applicationContext))
                .build()
                .also { picasso = it }
    }
}
