/*
 * Account helper that keeps the signed-in user in GlobalsUtil.CURRENT_USER mirrored to
 * CurrentUserCache, clears and runs schedule and meeting sync, validates profile form fields,
 * reads the login flags of the current space, and handles not-authorized errors. Within this
 * object, the private setCurrentUser is the only writer of the global user, and
 * loadCurrentUserFromCache reads it back before logging into chat. For session tokens not yet in
 * JWT form, a not-authorized error first starts an asynchronous Retrofit exchange, and its
 * callback rewrites BaseSessionState data and syncs likes; otherwise the user is signed out.
 */
package com.sydato.android.util

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import androidx.annotation.StringRes
import com.sydato.android.R
import com.sydato.android.cache.CurrentUserCache
import com.sydato.android.rest.api.AccountApi
import com.sydato.android.rest.response.GetJwtResponse
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.sync.LikeSync
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.LegacyErrorResponse
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.sync.AdHocScheduleItemVersionManager
import com.sydato.persistence.sync.MyScheduleItemVersionManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.ToastUtil
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AccountUtil {
    private const val LOGIN_ACTIVITY_LAUNCH_DELAY = 3000

    @JvmStatic
    fun isCurrentUser(id: Int): Boolean {
        // Returns false when no user is set, and true only when the ids are equal.
        val currentUser = GlobalsUtil.CURRENT_USER
        var result = false

        if (currentUser != null) {
            if (currentUser.id == id) {
                result = true
            }
        }

        return result
    }

    fun isCurrentUser(context: Context?, user: User?): Boolean {
        val currentUser = GlobalsUtil.CURRENT_USER
        // Compares with the global user by equality rather than by id, so the result rests on
        // User.equals; context is never read.
        return if (currentUser == null || user == null) {
            false
        } else user == currentUser
    }

    @JvmStatic
    fun loadCurrentUserFromCache(context: Context) {
        // Load the user from cache; the passed user is ignored.
        setCurrentUser(context, null, true)

        // Do not try to log into chat if current user is null.
        if (GlobalsUtil.CURRENT_USER != null) {
            ChatManager.loginOrUseCachedToken(context.applicationContext)
        }
    }

    @JvmStatic
    fun setCurrentUser(context: Context?, currentUser: User?) {
        setCurrentUser(context, currentUser, false)
    }

    // pass null user with loadFromCache == true to initialize currentUser
    private fun setCurrentUser(context: Context?, currentUser: User?, loadFromCache: Boolean) {
        // With loadFromCache the user argument is ignored and the cached user, possibly null,
        // becomes current. Otherwise the cache is wiped first, so passing null clears the stored
        // user, and a non-null user is written back. A null context changes nothing, not even the
        // global.
        if (context != null) {
            val currentUserCache = CurrentUserCache(context)

            val newUser: User?

            if (loadFromCache) {
                newUser = currentUserCache.getCurrentUser(context)
            } else {
                currentUserCache.deleteAll()
                newUser = currentUser

                if (newUser != null) {
                    currentUserCache.write(newUser)
                }
            }

            GlobalsUtil.CURRENT_USER = newUser
        }
    }

    @JvmStatic
    fun clearSyncData(context: Context?) {
        // Clears personal schedule sync data, both sync markers, meeting sync data and the event
        // connection database, in that order.
        ScheduleUtil.clearMyScheduleItemSyncDb(context)

        val myScheduleItemVersionManager = MyScheduleItemVersionManager()
        myScheduleItemVersionManager.clearLastSyncedUp(context)
        myScheduleItemVersionManager.clearLastSyncedDown(context)

        clearMeetingSyncData(context)

        ScheduleUtil.clearEventConnectionDb(context)
    }

    fun clearMeetingSyncData(context: Context?) {
        ScheduleUtil.clearMeetingSyncDatabases(context)

        val adHocScheduleItemVersionManager = AdHocScheduleItemVersionManager()
        adHocScheduleItemVersionManager.clearLastSyncedUp(context)
        adHocScheduleItemVersionManager.clearLastSyncedDown(context)
    }

    @JvmStatic
    fun sync(context: Context?) {
        // Downloads both personal and ad hoc schedule items before uploading either.
        ScheduleUtil.syncDown(context, BaseSessionState.getInstance())
        AdHocScheduleUtil.syncDown(context)
        ScheduleUtil.syncUp(context, BaseSessionState.getInstance())
        AdHocScheduleUtil.syncUp(context)
    }

    fun logout(context: Context) {
        // Does nothing when no user is logged in.
        if (BaseSessionState.getInstance().isUserLoggedIn) {
            AppStateUtil.onUserSignedOut(context)
        }
    }

    @StringRes
    fun getValidateNameError(firstname: String?, lastname: String?): Int {
        // Uses the non-short-circuit or, so both fields are checked; a blank name wins over a long
        // one. For firstname "  " the trim leaves nothing, giving FULL_NAME_REQUIRED. Returns -1
        // when both names pass.
        if (isStringEmpty(firstname) or isStringEmpty(lastname)) {
            return R.string.FULL_NAME_REQUIRED
        }

        if (isStringTooLong(firstname)) {
            return R.string.FIRST_NAME_LENGTH
        }

        return if (isStringTooLong(lastname)) {
            R.string.LAST_NAME_LENGTH
        } else -1

    }

    fun validateName(firstname: String?, lastname: String?): Boolean {
        // Applies the same four checks as getValidateNameError, as a boolean.
        return !(isStringEmpty(firstname) || isStringEmpty(lastname) || isStringTooLong(firstname) || isStringTooLong(lastname))
    }

    fun getValidateEmailError(email: String?): Int {
        // Only picks a message: anything up to 50 characters gets ENTER_VALID_EMAIL without being
        // checked.
        return if (isStringTooLong(email)) {
            R.string.EMAIL_LENGTH
        } else R.string.ENTER_VALID_EMAIL
    }

    fun validateEmailNotTooLongAndValid(email: String?): Boolean {
        // A null or blank email counts as valid; otherwise it must be at most 50 characters and
        // pass validateEmail.
        return if (isStringEmpty(email)) true else !(isStringTooLong(email) || !validateEmail(email))
    }

    fun getValidateWebsiteError(website: String?): Int {
        return if (isStringTooLong(website)) {
            R.string.WEBSITE_LENGTH
        } else R.string.ENTER_VALID_WEBSITE
    }

    fun validateWebsite(website: String?): Boolean {
        return if (isStringEmpty(website)) {
            // A blank website is accepted; otherwise it must be at most 50 characters and fully
            // match Android's Patterns.WEB_URL.
            true
        } else !(isStringTooLong(website) || !Patterns.WEB_URL.matcher(website).matches())
    }

    fun validatePhoneNumber(phoneNumber: String?): Boolean {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return true
        }

        // The anchors make containsMatchIn act as a full match: 4 to 20 characters of digits,
        // parentheses, hyphen, plus or space. "+1 (555) 0100" passes; "123" is too short and
        // fails. Null or empty returns true before this.
        val pattern = Regex("^[0-9\\(\\)\\-\\+ ]{4,20}$")
        return pattern.containsMatchIn(phoneNumber)
    }

    fun validateCompany(company: String?): Boolean {
        // A null value is not too long, so it is valid.
        return !isStringTooLong(company)
    }

    fun validatePosition(position: String?): Boolean {
        return !isStringTooLong(position)
    }

    @JvmStatic
    fun validateEmail(email: String?): Boolean {
        // Null, empty or missing-@ input is rejected before any pattern runs.
        if (email == null || email!!.isEmpty() || !email!!.contains("@")) {
            return false
        }
        val atIndex = email!!.indexOf("@")
        val local = email!!.substring(0, atIndex)
        val host = email!!.substring(atIndex + 1)
        // Both patterns are compiled on every call. The local part must be dot-separated atoms or
        // a quoted form; the host needs at least one dotted label before a final label of 2 to 63
        // characters, so "user@localhost" fails.
        val LOCAL_PATTERN = Pattern.compile("^[-!#$%&'*+/=?^_`{}|~0-9A-Z]+(\\.[-!#$%&'*+/=?^_`{}|~0-9A-Z]+)*$|^\"([\\001-\\010\\013\\014\\016-\\037!#-\\\\[\\\\]-\\0177])*\"$", Pattern.CASE_INSENSITIVE)
        val DOMAIN_PATTERN = Pattern.compile("((?:[A-Z0-9](?:[A-Z0-9-]{0,61}[A-Z0-9])?\\.)+)(?:[A-Z0-9-]{2,63}(?<!-))\\Z", Pattern.CASE_INSENSITIVE)
        val localMatcher = LOCAL_PATTERN.matcher(local)
        val domainMatcher = DOMAIN_PATTERN.matcher(host)
        return localMatcher.matches() && domainMatcher.matches()
    }

    @JvmStatic
    fun isGatedSSOClient() : Boolean {
        return SpacesManager.get().currentSpace.isGatedSsoSpace
    }

    @JvmStatic
    fun isGuidebookLoginEnabled() : Boolean {
        // When the flag is null, the space uid is logged and login is treated as enabled.
        SpacesManager.get().currentSpace.guidebookLoginEnabled?.let {
            return it
        } ?: run {
            val error = String.format("GuidebookLoginEnabled null value detected for space: %s", SpacesManager.get().currentSpace.uid)
            CrashLogger.log(error)
            return true // default return
        }
    }

    @JvmStatic
    fun isNonGatedSSOClient() : Boolean {
        return SpacesManager.get().currentSpace.isNonGatedSsoSpace
    }

    @JvmStatic
    fun isCustomAuthClient() : Boolean {
        // A non-gated SSO space is never reported as custom auth, even if its custom auth flag is
        // set.
        return !isNonGatedSSOClient() && SpacesManager.get().currentSpace.isCustomAuthSpace
    }

    private fun isStringEmpty(text: String?): Boolean {
        // Null, or text of only characters at or below space, counts as empty.
        return text?.run { text.trim { it <= ' ' }.isEmpty() } ?: true
    }

    private fun isStringTooLong(text: String?): Boolean {
        return isStringTooLong(text, 50)
    }

    private fun isStringTooLong(text: String?, threshold: Int): Boolean {
        // Strictly greater than: 50 characters pass, 51 fail; null never counts as too long.
        return text != null && text.length > threshold
    }


    @JvmStatic
    fun consumeNotAuthorizedError(context: Context?, error: LegacyErrorResponse?, showToast: Boolean): Boolean {
        // Acts only on NOT_AUTHORIZED while logged in. If getJwtForGbst starts a token exchange,
        // the error is left unconsumed and false is returned; otherwise the user is signed out and
        // true is returned.
        if (context != null && error != null && error?.type === LegacyErrorResponse.TYPE.NOT_AUTHORIZED && BaseSessionState.getInstance().isUserLoggedIn) {
            if (!getJwtForGbst(context)) {
                // Catching not authorized and logging out
                if (showToast) {
                    ToastUtil.showToastCenter(context, R.string.NOT_AUTHORIZED_SIGN_OUT)
                }
                AppStateUtil.onUserSignedOut(context)
                return true
            }
        }

        return false
    }


    @JvmStatic
    fun getGenderTrackingValue(gender: String?): String {
        // Case-insensitive; null or any other value maps to "unknown".
        return if ("male".equals(gender, ignoreCase = true)) {
            "m"
        } else if ("female".equals(gender, ignoreCase = true)) {
            "f"
        } else{
            "unknown"
        }
    }

    @JvmStatic
    fun getJwtForGbst(context: Context?): Boolean {
        // Returns true only when an exchange request is enqueued, which needs a logged-in user and
        // non-empty session data not already starting with "JWT". True says nothing about the
        // outcome.
        if (context != null && BaseSessionState.getInstance().isUserLoggedIn && !TextUtils.isEmpty(BaseSessionState.getInstance().data)) {
            val gbst = BaseSessionState.getInstance().data
            if (!gbst.startsWith("JWT")) {
                val api = RetrofitProvider.newBuilderApi(AccountApi::class.java)
                api.getJwt("GBST " + BaseSessionState.getInstance().data).enqueue(object : Callback<GetJwtResponse> {
                    override fun onResponse(call: Call<GetJwtResponse>, response: Response<GetJwtResponse>) {

                        // A successful response with a null body changes nothing.
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                val jwtResponse = response.body()
                                // The "JWT " prefix makes later calls skip the exchange; likes are
                                // then synced with the new token.
                                BaseSessionState.getInstance().data = "JWT " + jwtResponse!!.jwt
                                LikeSync.syncLikes(context)
                            }
                        } else {
                            // Any non-successful HTTP response signs the user out.
                            AppStateUtil.onUserSignedOut(context)
                        }
                    }

                    override fun onFailure(call: Call<GetJwtResponse>, t: Throwable) {

                    }
                })
                return true
            }
        }
        return false
    }
}
