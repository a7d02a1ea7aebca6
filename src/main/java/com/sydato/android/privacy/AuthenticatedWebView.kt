/*
 * A WebView that loads pages with JavaScript and DOM storage turned on, and exposes the session
 * state to page scripts under the name "GuidebookAuth". It reports window close, main-page errors
 * and first load completion to a Listener. loadUrl records the target URL and re-arms completion,
 * and the client callbacks compare incoming URLs against it. While attached to a window the view
 * listens on the default EventBus, and a current-user update reloads the page.
 */
package com.sydato.android.privacy

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sydato.persistence.BaseSessionState
import com.sydato.util.eventbus.CurrentUserUpdatedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Wrapper around WebView
 */
@Suppress("DEPRECATION")
class AuthenticatedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    /**
     * Receives the callbacks; while it is null, close, error and completion notices are dropped.
     */
    var listener: Listener? = null
    /**
     * The URL last passed to loadUrl, which completion callbacks must match exactly.
     */
    var currentUrl: String? = null
    /**
     * Set to true once completion has been reported.
     */
    var once = false

    init {
        // set web settings and client
        this.webViewClient = object : WebViewClient() {
            // The view's once gates onLoadingComplete, so the completion callback fires at most
            // once per loadUrl, which clears it.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Here url is this view's current URL, so only a failure of the page being shown
                // calls onError; failing subresources do not.
                if (url == failingUrl) listener?.onError()
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Compares the failing request with this view's current URL, so HTTP errors on
                // images or scripts are ignored.
                if (request.url.toString() == url) listener?.onError()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This path runs only when isMarshmallow is false. A load that redirects ends on a
                // URL that differs from currentUrl, so it never reports completion.
                if (!isMarshmallow && url.equals(currentUrl) && !once) {
                    once = true
                    listener?.onLoadingComplete()
                }
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // Reports completion when the page's content first becomes visible, which can come
                // before onPageFinished.
                if (isMarshmallow && url.equals(currentUrl) && !once) {
                    once = true
                    listener?.onLoadingComplete()
                }
            }
        }
        // Page scripts and the injected interface need JavaScript and DOM storage.
        this.settings.javaScriptEnabled = true
        this.settings.domStorageEnabled = true

        // add chrome client
        this.webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                super.onCloseWindow(window)
                // Passes a close request from the page's scripts up to the listener.
                listener?.onCloseWindow()
            }
        }

        // Add the Java JS interface
        this.addJavascriptInterface(GDPRAuthInterface(BaseSessionState.getInstance()), "GuidebookAuth")
    }

    /**
     * currentUrl and once are set before the load starts, so callbacks for the new page match it
     * and completion can fire again.
     */
    override fun loadUrl(url: String) {
        currentUrl = url
        once = false
        super.loadUrl(url)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregistration on detach, so the bus delivers events only
        // while the view is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * WebView must be driven from the main thread, so delivery is forced there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cuue: CurrentUserUpdatedEvent) {
        // reload() does not go through loadUrl, so once stays set and the listener gets no second
        // onLoadingComplete.
        if (currentUrl != null) {
            reload()
        }
    }

    interface Listener {
        fun onCloseWindow()
        fun onError()
        fun onLoadingComplete()
    }

    /**
     * Always true, so completion is reported from onPageCommitVisible.
     */
    private val isMarshmallow: Boolean
        get() = true
}
