/*
 * Registration is an asynchronous request. Its answer is written to a private shared-preferences
 * file, keyed by user id, guide id and field name, and then announced through events. The getters
 * read back the entries for the current user and open guide. shouldRegisterUser checks the same
 * file, so a stored attendee id is what prevents a second registration.
 */
package com.sydato.android.attendance.util

import android.content.Context
import android.content.SharedPreferences
import com.sydato.android.attendance.model.RegisterUserBody
import com.sydato.android.attendance.model.RegisterUserResponse
import com.sydato.android.privacy.GuideSetupNotNeededEvent
import com.sydato.attendees.event.AttendeeDataUpdatedEvent
import com.sydato.common.BaseGuidebookApplication
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user's attendee record in each guide: opening a guide registers the user as one of
 * its attendees (`register-user`), and the attendee id and import id that the server gives are kept
 * per user and guide. The ids read here are those of the open guide; -1 stands for none.
 */
class RegisterUserManager private constructor() {

    /**
     * Looked up on every access rather than held, so the eagerly built singleton needs no
     * application context when it is constructed.
     */
    private val preferences: SharedPreferences
        get() = BaseGuidebookApplication.INSTANCE.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * User 42, guide 7 and ATTENDEE_ID give "42:7:attendee_id".
     */
    private fun key(guideId: Long, name: String) = "${GlobalsUtil.CURRENT_USER?.id}:$guideId:$name"

    /** The user's attendee id in the open guide, -1 until the user is registered there. */
    val attendeeId: Long
        get() = if (GlobalsUtil.CURRENT_USER == null) -1L else preferences.getLong(key(GlobalsUtil.GUIDE_ID, ATTENDEE_ID), -1L)

    /** The signed-in user's account id, -1 without a user. */
    val accountId: Long
        get() = GlobalsUtil.CURRENT_USER?.id?.toLong() ?: -1L

    /** The user's id in the open guide's attendee import, if the guide has one. */
    val importId: String?
        get() = if (GlobalsUtil.CURRENT_USER == null) null else preferences.getString(key(GlobalsUtil.GUIDE_ID, IMPORT_ID), null)

    /** True when a user is signed in and is not registered in the guide yet. */
    fun shouldRegisterUser(guide: Guide?): Boolean =
        guide != null && GlobalsUtil.CURRENT_USER != null && !preferences.contains(key(guide.guideId.toLong(), ATTENDEE_ID))

    /**
     * Registers the signed-in user in the guide; the ids are kept, the screens that show attendee
     * data hear of it, and the guide container learns that no set-up is needed on the way in.
     */
    fun registerUser(guide: Guide) {
        // Keys are built before the request is sent. The answer is therefore filed under the user
        // and guide of the call, even if these change while the request is in flight.
        val attendeeKey = key(guide.guideId.toLong(), ATTENDEE_ID)
        val importKey = key(guide.guideId.toLong(), IMPORT_ID)
        RetrofitProvider.newBuilderApi(AttendanceApi::class.java).registerUser(RegisterUserBody(guide.guideId))
            .enqueue(object : Callback<RegisterUserResponse> {
                override fun onResponse(call: Call<RegisterUserResponse>, response: Response<RegisterUserResponse>) {
                    val body = response.body()
                    // An error status or an empty body stores nothing, so shouldRegisterUser stays
                    // true and the next opening tries again. The sticky event still lets the guide
                    // container go on.
                    if (!response.isSuccessful || body == null) {
                        GuideSetupNotNeededEvent(null, null).postSticky()
                        return
                    }
                    // A null importId removes that key, because SharedPreferences treats putString
                    // with null as remove.
                    preferences.edit().putLong(attendeeKey, body.attendeeId).putString(importKey, body.importId).apply()
                    AttendeeDataUpdatedEvent().post()
                    // Sticky, so a subscriber that registers after the answer arrives still
                    // receives it.
                    GuideSetupNotNeededEvent(body.attendeeId, accountId).postSticky()
                }

                override fun onFailure(call: Call<RegisterUserResponse>, t: Throwable) {
                    GuideSetupNotNeededEvent(null, null).postSticky()
                }
            })
    }

    /** Forgets the user's attendee record in a guide (the guide was removed from the device). */
    fun clearGuideAttendeeData(guideId: Int) {
        preferences.edit().remove(key(guideId.toLong(), ATTENDEE_ID)).remove(key(guideId.toLong(), IMPORT_ID)).apply()
    }

    companion object {
        private const val FILE = "registered_attendees"
        private const val ATTENDEE_ID = "attendee_id"
        private const val IMPORT_ID = "import_id"

        /**
         * Built eagerly with the companion; the class holds no state of its own, so it needs no
         * lock.
         */
        private val instance = RegisterUserManager()

        @JvmStatic
        fun get(): RegisterUserManager = instance
    }
}
