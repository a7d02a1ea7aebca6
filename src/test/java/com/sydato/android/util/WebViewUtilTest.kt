/*
 * Checks, under Robolectric, that WebViewUtil.loadWithJwt sends the session data as the
 * Authorization header only for URLs on the configured API host, while still passing any extra
 * headers the caller gives. It also checks that AuthenticatedWebView calls its listener's
 * onLoadingComplete once for every page it commits. Both tests read state from the shared
 * BaseSessionState instance.
 */
package com.sydato.android.util

import android.webkit.WebView
import com.sydato.android.privacy.AuthenticatedWebView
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

        // The URL is built from Settings.getAPIHost, so it passes the host check, and the header
        // value must be the session data exactly as it was set.
        WebViewUtil.loadWithJwt(webView, Settings.getAPIHost(context) + "/gdpr-webview/")
        assertEquals("JWT token-1", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])

        // This is a foreign host, so the extra header must still arrive but the token must not.
        WebViewUtil.loadWithJwt(webView, "https://elsewhere.example/page", mapOf("X-Extra" to "1"))
        assertFalse(shadowOf(webView).lastAdditionalHttpHeaders.containsKey("Authorization"))
        assertEquals("1", shadowOf(webView).lastAdditionalHttpHeaders["X-Extra"])
    }

    /** The privacy screens' web view reports a loaded page each time it loads one, as a retry after an error does. */
    @Test
    fun theAuthenticatedWebViewReportsEachLoadItCompletes() {
        val webView = AuthenticatedWebView(RuntimeEnvironment.getApplication(), null)
        var completed = 0
        webView.listener = object : AuthenticatedWebView.Listener {
            override fun onCloseWindow() {}
            override fun onError() {}
            override fun onLoadingComplete() { completed++ }
        }
        val url = "https://elsewhere.example/user-interests-webview/"
        repeat(2) {
            webView.loadUrl(url)
            // Robolectric's WebView loads nothing, so the test calls the client's
            // onPageCommitVisible itself after each loadUrl; two rounds should count 2.
            shadowOf(webView).webViewClient.onPageCommitVisible(webView, url)
        }
        assertEquals(2, completed)
    }
}
