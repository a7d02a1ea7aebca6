/*
 * A key-value store contract for the prompt's counts and flags: booleans and longs can be read and
 * written, while ints can only be read and incremented by key.
 */
package com.sydato.android.appReview.persistence

/** Where the app review prompt keeps its counts and flags. */
interface AppReviewPersister {
    fun getBoolean(key: String): Boolean
    fun getInt(key: String): Int
    fun getLong(key: String): Long
    fun incrementInt(key: String)
    fun putBoolean(key: String, value: Boolean)
    fun putLong(key: String, value: Long)
}
