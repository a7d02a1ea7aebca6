package com.sydato.chat.conversation

import android.content.Context
import android.os.Debug
import android.util.Log
import com.sydato.util.FileUtils
import com.sydato.util.filelrucache.AndroidFileLRUCache
import com.sydato.util.filelrucache.FileLRUCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message
import com.twilio.chat.ProgressListener
import com.twilio.chat.StatusListener
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

// lets picasso download and cache twilio media automatically

class TwilioMediaRequestHandler(private val context: Context) : RequestHandler() {

    private val fileCache: FileLRUCache

    init {
        // The limit is 100 * 1024 * 1024 = 104,857,600 bytes of cached media.
        fileCache = AndroidFileLRUCache(context, "twilio_media", 100L * 1024 * 1024)
        // Each new instance replaces the shared reference, so the latest handler's cache receives
        // the presenter's uploads.
        cache = fileCache as AndroidFileLRUCache
    }

    private fun log(string: String) = Log.d("TwilioMediaRequestHandl", string)

    override fun canHandleRequest(data: Request): Boolean = data.uri.scheme == scheme && !data.uri.host.isNullOrEmpty()

    @Throws(IOException::class, InterruptedException::class)
    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
        if (Debug.isDebuggerConnected()) {
            Debug.waitForDebugger()
        }
        val sid = request.uri.host!!
        // addMedia must have been called for this sid first, otherwise the non-null assertion
        // throws.
        val media = mediaMap[sid]!!
        if (fileCache.hasFile(sid)) {
            val cachedFile = fileCache.getFile(sid)!!
            return RequestHandler.Result(FileInputStream(cachedFile), Picasso.LoadedFrom.DISK)
        }
        val downloadedFile = FileUtils.createTempFile(context)
        val fos = BufferedOutputStream(FileOutputStream(downloadedFile))
        var failed = false
        // Picasso calls load on a worker thread, and the latch blocks it until either onError or
        // onCompleted counts down.
        val downloadLatch = CountDownLatch(1)
        media.download(fos, object : StatusListener() {
            override fun onSuccess() {}

            override fun onError(errorInfo: ErrorInfo) {
                super.onError(errorInfo)
                log(errorInfo.message)
                failed = true
                downloadLatch.countDown()
            }
        }, object : ProgressListener {
            override fun onStarted() {
                log("sid: $sid started")
            }

            override fun onProgress(bytesSoFar: Long) {
                // Logs the fraction done, e.g. 512 of 2048 bytes gives 0.25.
                log("sid: $sid progress: " + bytesSoFar.toFloat() / media.size)
            }

            override fun onCompleted(mediaSid: String?) {
                log("sid: $sid complete!")
                downloadLatch.countDown()
            }
        })
        downloadLatch.await()
        fos.flush()
        fos.close()
        // On failure the partial temp file is removed and null is returned.
        if (failed) {
            downloadedFile.delete()
            return null
        }
        // The temp file is deleted once handed to the cache, and the returned stream reads the
        // cache's own entry.
        fileCache.putFile(sid, downloadedFile)
        downloadedFile.delete()
        return RequestHandler.Result(FileInputStream(fileCache.getFile(sid)!!), Picasso.LoadedFrom.NETWORK)
    }

    companion object {

        val scheme = "twilio-image"
        /**
         * Shared by all instances; a ConcurrentHashMap lets the UI thread register media while
         * Picasso threads read it.
         */
        private val mediaMap = ConcurrentHashMap<String, Message.Media>()
        var cache: AndroidFileLRUCache? = null

        @JvmStatic
        fun addMedia(media: Message.Media) {
            mediaMap.put(media.sid, media)
        }

        @JvmStatic
        fun makeUriForMedia(media: Message.Media): String = scheme + "://" + media.sid
    }
}
