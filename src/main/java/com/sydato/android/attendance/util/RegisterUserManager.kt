package com.sydato.android.attendance.util

import android.content.Context
import android.content.SharedPreferences
import com.sydato.android.attendance.model.RegisterUserBody
import com.sydato.android.attendance.model.RegisterUserResponse
import com.sydato.common.BaseGuidebookApplication
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user's attendee record in each guide: the server registers the user as an
 * attendee of a guide (`service/v2/register-user/`) and answers the attendee id, which is kept per
 * user and guide. -1 stands for no attendee (or no account).
 */
class RegisterUserManager private constructor(private val preferences: SharedPreferences) {

    private fun key(guideId: Long, userId: Int) = "$userId:$guideId"

    /** The user's attendee id in the open guide, or -1. */
    val attendeeId: Long
        get() {
            val user = GlobalsUtil.CURRENT_USER ?: return UNKNOWN
            return preferences.getLong(key(GlobalsUtil.GUIDE_ID, user.id), UNKNOWN)
        }

    /** The signed-in user's account id, or -1. */
    val accountId: Long
        get() = GlobalsUtil.CURRENT_USER?.id?.toLong() ?: UNKNOWN

    /**
     * True while a signed-in user has no attendee record in the guide yet; the registration is
     * then sent, and its answer is kept for the next ask.
     */
    fun shouldRegisterUser(guide: Guide?): Boolean {
        val user = GlobalsUtil.CURRENT_USER ?: return false
        if (guide == null || preferences.contains(key(guide.guideId.toLong(), user.id))) return false
        register(guide.guideId, user.id)
        return true
    }

    private fun register(guideId: Int, userId: Int) {
        RetrofitProvider.newBuilderApi(AttendanceApi::class.java).registerUser(RegisterUserBody(guideId))
            .enqueue(object : Callback<RegisterUserResponse> {
                override fun onResponse(call: Call<RegisterUserResponse>, response: Response<RegisterUserResponse>) {
                    val body = response.body() ?: return
                    preferences.edit().putLong(key(guideId.toLong(), userId), body.attendeeId).apply()
                }

                override fun onFailure(call: Call<RegisterUserResponse>, t: Throwable) {
                }
            })
    }

    companion object {
        private const val FILE = "registered_attendees"
        private const val UNKNOWN = -1L

        @Volatile
        private var instance: RegisterUserManager? = null

        @JvmStatic
        fun get(): RegisterUserManager = instance ?: synchronized(this) {
            instance ?: RegisterUserManager(
                BaseGuidebookApplication.INSTANCE.getSharedPreferences(FILE, Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
