/*
 * Shows one feed item from the extras that start it: a title, a date, an HTML description in a web
 * view and a link that opens through UriLauncher. Up closes the screen.
 */
package com.sydato.android.app.activity

import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.sydato.android.R
import com.sydato.util.router.UriLauncher
import java.util.Date

/**
 * One item of an RSS feed, as RssFragment hands it over: its title, date, description (HTML, in
 * the feed's encoding) and the link to the full article, which opens through the router.
 */
class RssInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rss_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action bar title comes from its own extra, apart from the item's title shown in the
        // body.
        title = intent.getStringExtra("actionbarTitle")

        findViewById<TextView>(R.id.rssTitle).text = intent.getStringExtra("title")
        // RssFragment sets either the parsed "pubDate" or the feed's own "date" text.
        val date = intent.getSerializableExtra("pubDate") as Date?
        findViewById<TextView>(R.id.rssDate).text =
            if (date != null) DateFormat.getMediumDateFormat(this).format(date) else intent.getStringExtra("date")
        // A null base URL means relative links in the description are not resolved against the
        // feed's site; a missing description shows an empty page, and the encoding extra is passed
        // as it is.
        findViewById<WebView>(R.id.rssDescription).loadDataWithBaseURL(
            null, intent.getStringExtra("description") ?: "", "text/html", intent.getStringExtra("encoding"), null
        )
        val link = intent.getStringExtra("link")
        findViewById<TextView>(R.id.rssLink).apply {
            text = link
            // Tapping the link text hands the raw link extra to UriLauncher with this activity as
            // context.
            setOnClickListener { UriLauncher.launch(link, this@RssInfoActivity) }
        }
    }

    /**
     * Up closes the screen rather than going to a parent activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
