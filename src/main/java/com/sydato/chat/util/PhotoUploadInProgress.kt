package com.sydato.chat.util

import com.twilio.chat.ProgressListener
import java.io.File

/**
 * An image being sent: the picked file with its size and type. It hears the upload's progress and
 * passes it on to its row; a retry sends it again, and once sent it carries the sid and index of
 * the message it became.
 */
class PhotoUploadInProgress(
    val file: File,
    val height: Int,
    val width: Int,
    val mimeType: String,
    val sizeBytes: Long
) : ProgressListener {

    interface Listener {
        /**
         * The share of the file uploaded so far, from 0 to 1.
         */
        fun onProgress(progress: Float)

        fun onError()
    }

    private val listeners = ArrayList<Listener>()
    private var retryListener: (() -> Unit)? = null
    private var messageSid = ""

    /**
     * The sid of the sent message; empty until the upload succeeds.
     */
    val sid: String
        get() = messageSid

    var messageIndex: Long? = null

    fun setSid(sid: String) {
        messageSid = sid
    }

    fun setRetryListener(retryListener: () -> Unit) {
        this.retryListener = retryListener
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun onError() {
        ArrayList(listeners).forEach { it.onError() }
    }

    fun retry() {
        retryListener?.invoke()
    }

    override fun onStarted() {
        ArrayList(listeners).forEach { it.onProgress(0f) }
    }

    override fun onProgress(bytesSoFar: Long) {
        val progress = if (sizeBytes > 0) (bytesSoFar.toFloat() / sizeBytes).coerceAtMost(1f) else 0f
        ArrayList(listeners).forEach { it.onProgress(progress) }
    }

    override fun onCompleted(mediaSid: String?) {
        ArrayList(listeners).forEach { it.onProgress(1f) }
    }
}
