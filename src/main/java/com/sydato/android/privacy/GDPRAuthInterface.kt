/*
 * Each constructor fixes which of three targets a bridge call uses. getJwt reads the session's
 * data first and falls back to the stored JWT, while setJwt writes to only one target, chosen in a
 * fixed order.
 */
package com.sydato.android.privacy

import android.webkit.JavascriptInterface
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.persistence.BaseSessionState

/**
 * The bridge ("GuidebookAuth") through which the server's web pages (privacy centre, two-factor
 * verification) read the user's token and hand back a new one. The token is the session's when a
 * session state is given, else the JWT given; a new token from a page in a WebViewActivity
 * completes that activity's verification.
 */
class GDPRAuthInterface private constructor(
    private val sessionState: BaseSessionState?,
    private var jwt: String?,
    private val activity: WebViewActivity?,
) {
    constructor(sessionState: BaseSessionState?) : this(sessionState, null, null)

    constructor(sessionState: BaseSessionState?, activity: WebViewActivity?) : this(sessionState, null, activity)

    constructor(jwt: String?, activity: WebViewActivity?) : this(null, jwt, activity)

    @JavascriptInterface
    fun getJwt(): String? = sessionState?.data ?: jwt

    @JavascriptInterface
    fun setJwt(newJwt: String?) {
        if (newJwt == null) return
        // With an activity present, the new token goes only to verify2FASuccess, and neither the
        // session nor the stored JWT changes. With neither an activity nor a session, the token is
        // kept here for later getJwt calls.
        if (activity != null) {
            // Bridge calls come on the WebView's own thread; the activity finishes on the UI thread.
            activity.runOnUiThread { activity.verify2FASuccess(newJwt) }
        } else if (sessionState != null) {
            sessionState.data = newJwt
        } else {
            jwt = newJwt
        }
    }
}
