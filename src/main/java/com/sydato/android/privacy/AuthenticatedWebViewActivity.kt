/*
 * Hosts an authenticated web view for a URL and an optional title passed as intent extras, which
 * createIntent and start in the companion supply. onCreate shows the loading view, sets up the
 * toolbar and registers itself as the view's listener before loading. The view then reports back
 * through three callbacks: onLoadingComplete hides the loading view, onError shows a dialog that
 * finishes on OK, and onCloseWindow finishes directly. Pause, resume and stop are forwarded to the
 * web view.
 */
package com.sydato.android.privacy

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import com.sydato.android.R
import com.sydato.android.databinding.ActivityAuthenticatedWebviewBinding
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.ui.util.ActionBarUtil

/**
 * An Activity for displaying WebView content.
 */
class AuthenticatedWebViewActivity : GuidebookActivity(), AuthenticatedWebView.Listener {

    private lateinit var binding: ActivityAuthenticatedWebviewBinding

    private fun showErrorAndFinish() {
        AlertDialog.Builder(this).setMessage(resources.getString(R.string.WEB_VIEW_LOAD_FAILURE))
                .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                .show()
    }

    override fun onCloseWindow() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthenticatedWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.loadingView.visibility = View.VISIBLE
        val intent = intent
        val urlString = intent.getStringExtra("url")
        // A missing or empty URL only queues the error dialog; onCreate keeps running, and the
        // load at the end is skipped only when the extra is null.
        if(TextUtils.isEmpty(urlString)) {
            showErrorAndFinish()
        }

        val title = intent.getStringExtra("title")

        setSupportActionBar(binding.toolbar)
        // When the title is null or empty, the toolbar title is hidden entirely rather than set.
        if(!TextUtils.isEmpty(title)) {
            supportActionBar!!.title = title
        } else {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary)

        // The listener is registered before loading so the completion and error callbacks have a
        // receiver.
        binding.webView.listener = this

        urlString?.let { binding.webView.loadUrl(it) }
    }

    override fun onError() {
        showErrorAndFinish()
    }

    override fun onLoadingComplete() {
        binding.loadingView.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Clears the WebView cache, including disk files, each time the activity stops.
        binding.webView.clearCache(true)
    }

    companion object {
        /**
         * Builds the launch intent; the "url" and "title" keys must match the ones onCreate reads.
         */
        @JvmStatic
        fun createIntent(context: Context, url: String, title: String): Intent {
            val intent = Intent(context, AuthenticatedWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            return intent
        }

        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            val intent = createIntent(context, url, title)
            context.startActivity(intent)
        }
    }
}
