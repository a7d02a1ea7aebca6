/*
 * Stores each entry as a file, named after its cleaned key, in one folder, and keeps the folder
 * under a byte limit. Every method is synchronized on the instance, so lookups, timestamp updates
 * and trims never interleave. putFile copies the file, stamps it and then trims the folder.
 * getFile updates the timestamp, so an entry that is read survives longer than one that is not.
 */
package com.sydato.util.filelrucache

import android.content.Context
import java.io.File

/**
 * A FileLRUCache in a folder of the app's cache directory, holding at most maxBytes. Use is
 * tracked by file modification time, which getFile refreshes.
 */
class AndroidFileLRUCache(context: Context, name: String, private val maxBytes: Long) : FileLRUCache {
    private val directory = File(context.cacheDir, name).apply { mkdirs() }

    /**
     * Characters other than letters, digits, dot, underscore and hyphen become underscores. So the
     * key a/b:c maps to the file a_b_c, and keys that differ only in such characters share one
     * file.
     */
    private fun fileFor(key: String) = File(directory, key.replace(Regex("[^A-Za-z0-9._-]"), "_"))

    @Synchronized
    override fun hasFile(key: String): Boolean = fileFor(key).isFile

    @Synchronized
    override fun getFile(key: String): File? {
        val file = fileFor(key)
        if (!file.isFile) return null
        file.setLastModified(System.currentTimeMillis())
        return file
    }

    @Synchronized
    override fun putFile(key: String, file: File) {
        val target = fileFor(key)
        file.copyTo(target, overwrite = true)
        target.setLastModified(System.currentTimeMillis())
        trim(target)
    }

    /**
     * Deletes the least recently used files until the total fits, never the file just stored.
     */
    private fun trim(keep: File) {
        // Oldest modification time comes first. A folder that cannot be listed skips the trim.
        val files = directory.listFiles()?.filter { it.isFile }?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxBytes) break
            // The file just stored is never deleted, so one file larger than maxBytes stays and
            // the total can remain above the limit.
            if (file == keep) continue
            total -= file.length()
            file.delete()
        }
    }
}
