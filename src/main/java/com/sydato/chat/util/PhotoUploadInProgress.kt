/*
 * Turns upload callbacks into a 0-to-1 progress fraction for every listening row, reporting 0 at
 * the start and 1 on completion. Errors reach the rows only when a caller invokes onError.
 */
package com.sydato.chat.util

import com.twilio.chat.ProgressListener
import java.io.File

/**
 * An image being sent: the picked file with its size and type. It hears the upload's progress and
 * passes it on to its row; once sent it also carries the index of the message it became.
 */
class PhotoUploadInProgress(
    val file: File,
    val height: Int,
    val width: Int,
    val mimeType: String,
    val sizeBytes: Long
) : MessageInProgress<PhotoUploadInProgress.Listener>(), ProgressListener {

    interface Listener {
        /**
         * The share of the file uploaded so far, from 0 to 1.
         */
        fun onProgress(progress: Float)

        fun onError()
    }

    var messageIndex: Long? = null

    fun onError() {
        // Listeners are walked over a copy, so a row may remove itself during the callback without
        // breaking the loop.
        ArrayList(listeners).forEach { it.onError() }
    }

    override fun onStarted() {
        ArrayList(listeners).forEach { it.onProgress(0f) }
    }

    override fun onProgress(bytesSoFar: Long) {
        // Example: 300 of 1200 bytes gives 0.25. A count past the size is capped at 1, and a size
        // of 0 reports 0 rather than dividing by zero.
        val progress = if (sizeBytes > 0) (bytesSoFar.toFloat() / sizeBytes).coerceAtMost(1f) else 0f
        ArrayList(listeners).forEach { it.onProgress(progress) }
    }

    override fun onCompleted(mediaSid: String?) {
        ArrayList(listeners).forEach { it.onProgress(1f) }
    }
}
