/*
 * Renders a guide's HTML description in a web view and binds it from GuideDownloadData. update
 * skips input identical to the last call, trims leading and trailing characters up to ' ' (spaces
 * and control characters), wraps the result in a page with a transparent background and loads it.
 * An empty description loads a placeholder paragraph instead.
 */
package com.sydato.android.home.guide_download.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.sydato.android.home.guide_download.GuideDownloadData
import com.sydato.android.view.GBWebView
import com.sydato.bindableadapter.Bindable

/**
 * A view that can display the description of the guide in html text
 */
class DownloadDescriptionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
) : GBWebView(context, attrs), Bindable<GuideDownloadData> {

    init {
        isVerticalScrollBarEnabled = false
    }

    /**
     * Last input passed to update, kept so the same HTML is not loaded twice.
     */
    private var descriptionHtml: String? = null

    private fun wrap(description: String): String {
        val sb = StringBuilder()
        sb
            .append("<html><head></head>")
            .append("<body style=\"background-color:transparent\" bgcolor=\"transparent\" class='card'>")
            .append(description)
            .append("</body></html>")
        return sb.toString()
    }

    /**
     * Updates the description view with the given [descriptionHtml].
     */
    fun update(descriptionHtml: String) {
        if (this.descriptionHtml == descriptionHtml) {
            return
        }
        this.descriptionHtml = descriptionHtml
        val trimmedDescription: String
        if (!TextUtils.isEmpty(descriptionHtml)) {
            // Two-pointer trim: start advances past characters <= ' ' until a visible one is
            // found, then end walks back the same way. For "  <p>x</p>\n", start ends at 2 and end
            // at 9, giving "<p>x</p>".
            var start = 0
            var end = descriptionHtml.length - 1
            var foundText = false

            while (start <= end) {
                val index = if (foundText) end else start
                val done = descriptionHtml[index] <= ' '
                if (!foundText) {
                    if (!done) {
                        foundText = true
                    } else {
                        start += 1
                    }
                } else {
                    if (!done) {
                        break
                    }
                    end -= 1
                }
            }

            trimmedDescription = descriptionHtml.subSequence(start, end + 1).toString()
            visibility = View.VISIBLE
        } else {
            // Visibility is left unchanged on this path.
            trimmedDescription = "<p style='opacity:.4'></p>"
        }

        loadData(wrap(trimmedDescription), "text/html", "UTF-8", EVENTDETAIL)
        // Asks for a new layout pass so the view can re-measure for the new content.
        requestLayout()
    }

    override fun bindObject(data: GuideDownloadData) {
        // A null descriptionHtml becomes "", so it takes the placeholder path.
        update(data.guide.descriptionHtml ?: "")
    }
}
