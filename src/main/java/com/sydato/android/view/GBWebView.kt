/*
 * guideId and contentType are only stored here, as tags for the code that shows or reads this
 * view. Tapped links go to UriLauncher, and the view loads a link itself when the router returns
 * false.
 */
package com.sydato.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sydato.util.router.UriLauncher

/**
 * A web view for HTML that comes with the app's content (descriptions, RSS items). Its background
 * is transparent, and a tapped link is opened by the app's router (a gb:// link in the app, other
 * links outside) instead of inside the view.
 */
open class GBWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    /** The guide the content belongs to, or -1. */
    var guideId: Long = -1
        private set

    /** What kind of content is shown: one of the constants below. */
    var contentType: String? = null
        private set

    init {
        setBackgroundColor(Color.TRANSPARENT)
        webViewClient = object : WebViewClient() {
            // By default, WebViewClient's newer request overload calls this one, so this override
            // covers both.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return UriLauncher.launch(url, view.context)
            }
        }
    }

    fun setGuide(guideId: Long) {
        this.guideId = guideId
    }

    /** Shows the HTML, of the given kind of content. */
    fun loadData(data: String?, mimeType: String?, encoding: String?, contentType: String?) {
        this.contentType = contentType
        // There is no base url, and null data shows an empty page.
        loadDataWithBaseURL(null, data ?: "", mimeType, encoding, null)
    }

    companion object {
        const val EVENTDETAIL = "eventdetail"
        const val RSSINFO = "rssinfo"
    }
}
