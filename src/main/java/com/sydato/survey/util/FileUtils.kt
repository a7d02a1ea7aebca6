/*
 * Gives a picked uri a file path that the upload can read.
 */
package com.sydato.survey.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Files for the photos and videos the picker hands back, so they can be uploaded.
 */
object FileUtils {

    /**
     * The path of the file a uri names: a file uri's own path, or, for a content uri, a copy in
     * the cache under the name its provider gives.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path!!
        }
        // The name falls back to the uri's last segment, then to upload, and the provider's
        // display name replaces it when one exists.
        var name = uri.lastPathSegment ?: "upload"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        val dir = File(context.cacheDir, "survey-uploads").apply { mkdirs() }
        // Taking only the last part of the name keeps the copy inside the upload folder; a second
        // pick with the same name overwrites the earlier copy.
        val file = File(dir, File(name).name)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.path
    }
}
