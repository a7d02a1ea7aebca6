/*
 * Shows a server-hosted interests page for the current user and guide in an authenticated web
 * view, with a retry screen on failure. refresh resets two flags and starts a load. The view's
 * callbacks then set loadedOnce or webViewError, and refreshLoadingState turns that pair into
 * exactly one visible panel: loading, web view or empty state. On destroy, it asks AppStateUtil to
 * recheck the current guide's public visibility.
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

class EditInterestsActivity: ObservableActivity(), AuthenticatedWebView.Listener {

    companion object {
        fun getIntent(context: Context) = Intent(context, EditInterestsActivity::class.java)

        @JvmStatic
        fun start(context: Context) = context.startActivity(getIntent(context))
    }

    private lateinit var binding: ActivityPrivacyCenterBinding

    /**
     * Together with webViewError, this flag is the screen state; an error outranks a completed
     * load, so if both onLoadingComplete and onError arrive, the empty state is shown.
     */
    private var loadedOnce = false
    private var webViewError = false

    private fun makeUrl(accountId: Int, guideShortName: String): String {
        // Example: account 42 and short name "city" give the API host followed by
        // /user-interests-webview/?accountId=42&guideShortName=city; with no guide or summary, the
        // short name is empty.
        return "${Settings.getAPIHost(this)}/user-interests-webview/?accountId=$accountId&guideShortName=${guideShortName}"
    }

    override fun onCloseWindow() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.listener = this

        // The empty state's button retries by reloading from a cleared state.
        binding.emptyState.button.setOnClickListener { refresh() }

        supportActionBar?.setTitle(getString(R.string.PRIVACY_CENTER))
        refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            finish()
            return true
        }
        // Items other than home are reported as unhandled without reaching the superclass.
        return false
    }

    private fun refresh() {
        loadedOnce = false
        webViewError = false
        refreshLoadingState()
        // Requires a signed-in user: CURRENT_USER is force-unwrapped and throws if it is null.
        binding.webView.loadUrl(makeUrl(GlobalsUtil.CURRENT_USER!!.id, GlobalsUtil.GUIDE?.summary?.shortName ?: ""))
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

    private fun refreshPublicVisibilityForCurrentGuide() {
        GlobalsUtil.GUIDE?.let {
            AppStateUtil.checkPublicVisibilityForGuide(applicationContext, it.getGuideId().toLong())
        }
    }

    override fun onDestroy() {
        // Only does work when a guide is set, and the guide id is widened to Long for the check.
        refreshPublicVisibilityForCurrentGuide()
        super.onDestroy()
    }
}
