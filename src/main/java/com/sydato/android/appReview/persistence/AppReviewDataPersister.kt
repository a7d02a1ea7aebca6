/*
 * Backs the review-prompt persister with a private SharedPreferences file, answering false or 0
 * for keys that were never written.
 */
package com.sydato.android.appReview.persistence

import android.content.Context

class AppReviewDataPersister(context: Context) : AppReviewPersister {
    private val sharedPrefsName = "AppReviewData"
    private val prefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)

    override fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    override fun getInt(key: String): Int {
        return prefs.getInt(key, 0)
    }

    override fun getLong(key: String): Long {
        return prefs.getLong(key, 0)
    }

    /**
     * A key that was never written reads as 0, so the first increment stores 1. Writes go through
     * apply, which commits asynchronously.
     */
    override fun incrementInt(key: String) {
        val count = getInt(key)
        prefs.edit().putInt(key, count + 1).apply()
    }

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    override fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
