/*
 * Checks that loadWithJwt adds the session's stored token as the Authorization header only for a
 * url on the configured API host, while extra headers pass through for any url. Robolectric's
 * WebView shadow keeps the headers of the last load.
 */
package com.sydato.android.util

import android.webkit.WebView
import com.sydato.persistence.BaseSessionState
import com.sydato.rest.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewUtilTest {

    /** The session is the app's for the JVM's later tests: it ends with this one. */
    @After
    fun signOut() {
        BaseSessionState.getInstance().data = null
    }

    @Test
    fun theSessionTokenGoesOnlyToTheAppsOwnServer() {
        val context = RuntimeEnvironment.getApplication()
        BaseSessionState.getInstance().data = "JWT token-1"
        val webView = WebView(context)

        WebViewUtil.loadWithJwt(webView, Settings.getAPIHost(context) + "/gdpr-webview/")
        assertEquals("JWT token-1", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])

        WebViewUtil.loadWithJwt(webView, "https://elsewhere.example/page", mapOf("X-Extra" to "1"))
        // Each load replaces the recorded headers, so the missing Authorization belongs to this
        // call and is not left over from the first load.
        assertFalse(shadowOf(webView).lastAdditionalHttpHeaders.containsKey("Authorization"))
        assertEquals("1", shadowOf(webView).lastAdditionalHttpHeaders["X-Extra"])
    }
}
