/*
 * Declares the key-to-file cache that callers use: a presence check, a lookup that returns null
 * when the key is absent, and a copying put.
 */
package com.sydato.util.filelrucache

import java.io.File

/**
 * Files kept under keys, dropping the least recently used when the cache grows too large.
 */
interface FileLRUCache {
    fun hasFile(key: String): Boolean

    fun getFile(key: String): File?

    /**
     * Copies the file into the cache under the key, replacing any earlier file.
     */
    fun putFile(key: String, file: File)
}
