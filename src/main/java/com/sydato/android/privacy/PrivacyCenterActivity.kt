/*
 * Presents the privacy center, a fixed server page under the API host, inside an authenticated web
 * view with loading, content and retry states. Calling refresh clears the loadedOnce and
 * webViewError flags, shows the spinner and loads the page. The web view's listener callbacks each
 * set one flag and redraw through refreshLoadingState. When the activity is destroyed, it triggers
 * a public-visibility check for the current guide, if there is one.
 */
package com.sydato.android.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.sydato.android.R
import com.sydato.android.databinding.ActivityPrivacyCenterBinding
import com.sydato.android.util.AppStateUtil
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings

/**
 * Activity for the user's privacy center.
 */
class PrivacyCenterActivity : ObservableActivity(), AuthenticatedWebView.Listener {

    companion object {
        fun getIntent(context: Context) = Intent(context, PrivacyCenterActivity::class.java)

        @JvmStatic
        fun start(context: Context) = context.startActivity(getIntent(context))
    }

    private lateinit var binding: ActivityPrivacyCenterBinding

    private var loadedOnce = false
    private var webViewError = false

    /**
     * No account or guide parameters are added; only the host from Settings varies.
     */
    private fun makeUrl() = "${Settings.getAPIHost(this)}/gdpr-webview/"


    override fun onCloseWindow() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.listener = this

        // Retry re-enters refresh, which hides the empty state again until a new callback arrives.
        binding.emptyState.button.setOnClickListener { refresh() }

        supportActionBar?.setTitle(getString(R.string.PRIVACY_CENTER))
        refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    private fun refresh() {
        loadedOnce = false
        webViewError = false
        // The spinner state is applied before loadUrl, so neither an old page nor the error view
        // stays visible during the reload.
        refreshLoadingState()
        binding.webView.loadUrl(makeUrl())
    }

    override fun onLoadingComplete() {
        loadedOnce = true
        refreshLoadingState()
    }

    override fun onError() {
        webViewError = true
        refreshLoadingState()
    }

    private fun refreshLoadingState() {
        // The error check comes first, so an error reported after a successful load still replaces
        // the page with the empty state.
        if(webViewError) {
            binding.emptyState.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE
            binding.webView.visibility = View.GONE
        } else if(loadedOnce) {
            binding.emptyState.visibility = View.GONE
            binding.loading.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        } else {
            binding.loading.visibility = View.VISIBLE
            binding.emptyState.visibility = View.GONE
            binding.webView.visibility = View.GONE
        }
    }

    /**
     * Does nothing when GlobalsUtil.GUIDE is null.
     */
    private fun refreshPublicVisibilityForCurrentGuide() {
        GlobalsUtil.GUIDE?.let {
            AppStateUtil.checkPublicVisibilityForGuide(applicationContext, it.getGuideId().toLong())
        }
    }

    override fun onDestroy() {
        refreshPublicVisibilityForCurrentGuide()
        super.onDestroy()
    }
}
