/*
 * Gives injected code one instance-based entry point to the static account helpers. The validation
 * and login-option members forward to AccountUtil. Sign-in goes through AppStateUtil with a
 * LegacyUserSignInResponse.Data built on the spot, and logout goes through AccountUtil with the
 * held context. The unauthorized-error decision reads BaseSessionState directly, and
 * trackUserLogin sends one analytics event. The class keeps no state beyond the context, so its
 * calls need no order.
 */
package com.sydato.android.manager

import android.content.Context
import androidx.annotation.StringRes
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.model.LegacyUserSignInResponse
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.AppStateUtil
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in account for injection: the account rules of AccountUtil (the space's login
 * options, the form checks) and the sign-in and sign-out of the app.
 */
@Singleton
class AccountManager @Inject constructor(
    private val context: Context,
) {
    /** Whether the current space offers the app's own e-mail login and sign-up. */
    val isGuidebookLoginEnabled: Boolean
        get() = AccountUtil.isGuidebookLoginEnabled()

    /** Whether the current space offers its single sign-on beside the app's own login. */
    val isNonGatedSSOClient: Boolean
        get() = AccountUtil.isNonGatedSSOClient()

    fun isValidEmail(email: String?): Boolean = AccountUtil.validateEmail(email)

    fun isValidName(firstName: String?, lastName: String?): Boolean = AccountUtil.validateName(firstName, lastName)

    /**
     * Returns a string resource id that names the name error, for display beside the form.
     */
    @StringRes
    fun getInvalidNameStringResId(firstName: String?, lastName: String?): Int =
        AccountUtil.getValidateNameError(firstName, lastName)

    fun validatePhoneNumber(phoneNumber: String?): Boolean = AccountUtil.validatePhoneNumber(phoneNumber)

    fun validateCompany(company: String?): Boolean = AccountUtil.validateCompany(company)

    fun validatePosition(position: String?): Boolean = AccountUtil.validatePosition(position)

    fun validateWebsite(website: String?): Boolean = AccountUtil.validateWebsite(website)

    @StringRes
    fun getValidateWebsiteError(website: String?): Int = AccountUtil.getValidateWebsiteError(website)

    fun validateEmailNotTooLongAndValid(email: String?): Boolean = AccountUtil.validateEmailNotTooLongAndValid(email)

    @StringRes
    fun getValidateEmailError(email: String?): Int = AccountUtil.getValidateEmailError(email)

    /**
     * Signs the user in with the JWT the sign-in flow ended with: the app keeps the token as its
     * session and the user as the current user.
     */
    fun onUserSignIn(jwt: String, user: User?) {
        // Only the JWT and the user are filled in; the password-change, complete-profile and
        // two-factor flags stay at their false default.
        val data = LegacyUserSignInResponse.Data()
        data.jwt = jwt
        data.user = user
        AppStateUtil.onUserSignedIn(data, context)
    }

    fun logout() {
        AccountUtil.logout(context)
    }

    /**
     * A not-authorized answer ends the session when someone is signed in and the session token is
     * already a JWT (an older token is first exchanged for one, see AccountUtil.getJwtForGbst).
     */
    fun shouldLogOutOnUnauthorizedError(): Boolean {
        val session = BaseSessionState.getInstance()
        // Example: a signed-in session whose token begins with JWT gives true; a token that does
        // not begin with JWT, a null token, or no signed-in user gives false.
        return session.isUserLoggedIn && session.data?.startsWith("JWT") == true
    }

    fun trackUserLogin(analyticsContext: String?) {
        // The context property records where the login started; a null analyticsContext is passed
        // through as it is.
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent(EVENT_USER_LOGIN)
                .addProperty(PROPERTY_CONTEXT, analyticsContext)
                .build()
        )
    }

    companion object {
        const val EVENT_USER_LOGIN = "UserLogin"
        const val PROPERTY_CONTEXT = "context"
    }
}
