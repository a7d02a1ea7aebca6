/*
 * Shows an HTML description in a web view, wrapped in a page that embeds a script from a raw
 * resource and runs its autoLink() over the body's markup on load. The parentClass styled
 * attribute becomes the body's class. An empty or blank description is replaced by a faded
 * placeholder message.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log

import com.sydato.android.R
import com.sydato.android.view.GBWebView

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class DescriptionView(context: Context, attrs: AttributeSet?) : GBWebView(context, attrs) {

    private var parentClass: String

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DescriptionView)
        parentClass = array.getString(R.styleable.DescriptionView_parentClass) ?: ""
    }

    /**
     * Reads the raw script line by line and joins the lines into one string; an IOException is
     * logged and whatever was read so far is kept.
     */
    private fun getAutoLinkScript() = buildString {
        try {
            val inputStream = resources.openRawResource(R.raw.autolink)
            val reader = BufferedReader(InputStreamReader(inputStream))

            while (true) {
                val line = reader.readLine() ?: break
                append(line)
            }
        } catch (e: IOException) {
            Log.d("Guidebook", "Error reading the resource $e")
        }
    }

    private fun wrap(description: String): String {
        return "<html><head><script>${getAutoLinkScript()}</script></head>" +
                "<body style=\"background-color:transparent\" bgcolor=\"transparent\" class='$parentClass'>" +
                description +
                "" +
                "<script type='text/javascript'>" +
                "    window.onload = function() {" +
                "        document.body.innerHTML = document.body.innerHTML.autoLink();" +
                "    };" +
                "</script>" +
                "</body>" +
                "</html>"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // JavaScript has to be on for the embedded script and the onload autolinking to run.
        settings.javaScriptEnabled = true
    }

    fun update(description: String, guideId: Long) {
        setGuide(guideId)

        var htmlData = description.trim()

        // Because of the trim above, a description made only of whitespace also gets the
        // placeholder.
        if (TextUtils.isEmpty(htmlData)) {
            htmlData = "<p style='opacity:.4'>${context.getString(R.string.NO_DESC_PROVIDED)}</p>"
        }

        htmlData = wrap(htmlData)

        loadData(htmlData, "text/html", "UTF-8", GBWebView.EVENTDETAIL)
    }

}
