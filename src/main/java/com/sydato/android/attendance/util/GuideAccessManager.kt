/*
 * Stores one boolean per user and guide as a separate key in a private shared-preferences file,
 * and reads it back for a given user or the current one. The single instance is built on the first
 * get() and kept for the life of the process.
 */
package com.sydato.android.attendance.util

import android.content.Context
import android.content.SharedPreferences
import com.sydato.common.BaseGuidebookApplication
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil

/**
 * Remembers, per user, which invite-only guides the user was let into (after the attendee list
 * accepted them). A user who is not signed in is kept under one anonymous entry.
 */
class GuideAccessManager private constructor(private val preferences: SharedPreferences) {

    /**
     * User 42 and guide 7 give "42:7"; with no user the key is "anonymous:7".
     */
    private fun key(guideId: Int, user: User?): String = "${user?.id ?: ANONYMOUS}:$guideId"

    fun hasAccess(guideId: Int, user: User?): Boolean = preferences.getBoolean(key(guideId, user), false)

    fun setAccess(guideId: Int, user: User?, hasAccess: Boolean) {
        preferences.edit().putBoolean(key(guideId, user), hasAccess).apply()
    }

    fun currentUserHasAccess(guideId: Int): Boolean = hasAccess(guideId, GlobalsUtil.CURRENT_USER)

    /**
     * True when the user was let into a guide under their account, which they lose by logging out.
     */
    fun userHasLoginRequiredGuides(user: User?): Boolean {
        if (user == null) return false
        val prefix = "${user.id}:"
        // The trailing colon keeps user 4 from matching "42:7". Entries stored as false do not
        // count.
        return preferences.all.any { (key, value) -> key.startsWith(prefix) && value == true }
    }

    companion object {
        private const val FILE = "guide_access"
        private const val ANONYMOUS = "anonymous"

        @Volatile
        private var instance: GuideAccessManager? = null

        @JvmStatic
        fun get(): GuideAccessManager = instance ?: synchronized(this) {
            // Checked again under the lock, because another thread may have built the instance
            // after the unlocked read. The volatile field makes that write visible.
            instance ?: GuideAccessManager(
                BaseGuidebookApplication.INSTANCE.getSharedPreferences(FILE, Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
