/*
 * Stores each invitation as JSON in a SharedPreferences file named after the legacy user id; a
 * null id gives a name ending in "null". The last check time lives in a second file, so clearing
 * the invitations never clears it.
 */
package com.sydato.attendees.cache

import android.content.Context
import com.sydato.models.Invitation
import com.sydato.rest.rest.RetrofitProvider

/**
 * The connection invitations (sent and received) of one user, by legacy user id, kept on the
 * device between loads from the server, each under its invitation id.
 */
class InvitationCache(context: Context, legacyUserId: String?) {

    private val preferences = context.getSharedPreferences(PREFERENCES + legacyUserId, Context.MODE_PRIVATE)
    private val checks = context.getSharedPreferences(CHECKED + legacyUserId, Context.MODE_PRIVATE)
    private val gson = RetrofitProvider.getGson()

    /**
     * Every stored value is parsed back into an Invitation, and the list is ordered by id. An
     * empty file gives an empty list.
     */
    val invitations: MutableList<Invitation>?
        get() = preferences.all.values.map { gson.fromJson(it as String, Invitation::class.java) }.sortedBy { it.id }.toMutableList()

    /** When the invitations were last loaded from the server (milliseconds), 0 if never. */
    val lastTimeChecked: Long
        get() = checks.getLong(LAST_TIME_CHECKED, 0L)

    fun updateLastTimeChecked() {
        checks.edit().putLong(LAST_TIME_CHECKED, System.currentTimeMillis()).apply()
    }

    fun count(): Int = preferences.all.size

    /**
     * commit writes before returning, and its result is the answer. A second write with the same
     * id replaces the first.
     */
    fun write(invitation: Invitation): Boolean =
        preferences.edit().putString(invitation.id.toString(), gson.toJson(invitation)).commit()

    /** Keeps every invitation of the list. */
    fun write(invitations: List<Invitation>): Boolean {
        // One editor for the whole list means a single commit for every invitation.
        val editor = preferences.edit()
        invitations.forEach { editor.putString(it.id.toString(), gson.toJson(it)) }
        return editor.commit()
    }

    /** Drops the invitation once it was accepted, declined or cancelled. */
    fun removeInvitation(invitationId: Long): Boolean = preferences.edit().remove(invitationId.toString()).commit()

    /** Drops every invitation; with commit the change is written before this returns. */
    @JvmOverloads
    fun deleteAll(commit: Boolean = true): Boolean =
        if (commit) preferences.edit().clear().commit() else true.also { preferences.edit().clear().apply() }

    private companion object {
        const val PREFERENCES = "invitations_"
        const val CHECKED = "invitations_checked_"
        const val LAST_TIME_CHECKED = "last_time_checked"
    }
}
