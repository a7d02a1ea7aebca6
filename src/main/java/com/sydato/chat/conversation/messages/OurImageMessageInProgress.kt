/*
 * Wraps a photo upload that has not yet become a chat message, so the upload can sit in the
 * conversation as one of our items. Its size, file, sid, retry and listener calls all pass
 * straight through to the wrapped upload.
 */
package com.sydato.chat.conversation.messages

import com.sydato.chat.util.PhotoUploadInProgress
import java.io.File

class OurImageMessageInProgress(private val uploadInProgress: PhotoUploadInProgress) : BaseConversationItem() {

    val width: Int
        get() = uploadInProgress.width

    val height: Int
        get() = uploadInProgress.height

    fun addListener(listener: PhotoUploadInProgress.Listener) {
        uploadInProgress.addListener(listener)
    }

    fun removeListener(listener: PhotoUploadInProgress.Listener) {
        uploadInProgress.removeListener(listener)
    }

    fun retry() {
        uploadInProgress.retry()
    }

    override val isOurs: Boolean
        get() = true

    fun getImage(): File {
        return uploadInProgress.file
    }

    fun getSid(): String {
        return uploadInProgress.sid
    }

}
