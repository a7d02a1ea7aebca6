/*
 * Hosts a second-factor login page in a WebView and hands the resulting token back to the shared
 * auth flow. On view creation it reads the token from the activity-scoped AuthViewModel, sets up
 * the toolbar and background, then loads the view model's ssoUrl through WebViewUtil.loadWithJwt.
 * The WebView client records each started page URL. The JavaScript bridge checks that URL before
 * reading or writing the token, so it answers only while the current page passes shouldIncludeJwt.
 * A non-null token set by the page advances AuthViewModel from the current route, while a failed
 * load of ssoUrl shows a dialog and goes back.
 */
package com.sydato.android.auth.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.sydato.android.R
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.auth.vm.Login2FAViewModel
import com.sydato.android.databinding.FragmentLoginWebviewBinding
import com.sydato.android.util.WebViewUtil
import com.sydato.common.chameleon.ThemeColor
import com.sydato.persistence.BaseSessionState
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Login2FAFragment : Hilt_Login2FAFragment(), AppThemeThemeable {

    companion object {
        private const val GUIDEBOOK_AUTH = "GuidebookAuth"
    }

    private val authViewModel: AuthViewModel by activityViewModels()
    private val viewModel: Login2FAViewModel by viewModels()

    private var _binding: FragmentLoginWebviewBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated before setupWebView hands it to the bridge, so reading it earlier
     * throws.
     */
    lateinit var jwt: String

    @Volatile
    private var currentPageUrl: String? = null

    /**
     * Before any page has started, the URL is null and this returns false.
     */
    private fun isBridgeAllowed(): Boolean {
        return currentPageUrl?.let { WebViewUtil.shouldIncludeJwt(it) } == true
    }

    // Bridge exposed to the page's JavaScript for reading and returning the JWT
    @Suppress("unused")
    inner class GDPRAuthInterface {
        /**
         * Each constructor sets only one of these two fields, leaving the other null.
         */
        private var sessionState: BaseSessionState? = null
        private var jwt: String? = null

        constructor(sessionState: BaseSessionState?) {
            this.sessionState = sessionState
        }

        constructor(jwt: String?) {
            this.jwt = jwt
        }

        @JavascriptInterface
        fun getJwt(): String? {
            if (!isBridgeAllowed()) {
                return null
            }
            // Session data wins over the stored token whenever it is non-null.
            return if (sessionState?.data != null) {
                sessionState!!.data
            } else {
                jwt
            }
        }

        @JavascriptInterface
        fun setJwt(newJwt: String?) {
            if (!isBridgeAllowed()) {
                return
            }
            // Replacing the field means later getJwt calls return the page's new value. A null
            // clears it and does not advance the flow.
            jwt = newJwt
            jwt?.let { verify2FASuccess(it) }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.title = ""
        ActionBarUtil.setBackButtonIcon(
            binding.toolbar, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary
        )
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupViews() {
        binding.root.setBackgroundColor(AppThemeUtil.getColor(requireContext(), R.color.app_bgd))

        binding.loadingView.visibility = View.VISIBLE

        requireActivity().actionBar?.setDisplayShowTitleEnabled(false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }

        setupWebViewClient()

        // Reads a single snapshot of ssoUrl, which the error handler compares against.
        WebViewUtil.loadWithJwt(binding.webView, viewModel.uiState.value.ssoUrl)
    }

    private fun setupWebViewClient() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Recorded at start rather than finish, so bridge checks during a load apply to
                // the new page, not the previous one.
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Nothing shows the loading view again, so it stays hidden after the first
                // finished page.
                binding.loadingView.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // Only a failure of the initial ssoUrl closes the screen. Errors for other URLs
                // are ignored.
                if (failingUrl == viewModel.uiState.value.ssoUrl) {
                    showErrorAndFinish()
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                val errorCode = error.errorCode
                val description = error.description.toString()
                val failingUrl = request.url.toString()
                // Converts the newer callback to the legacy signature so both paths share the
                // ssoUrl check.
                onReceivedError(view, errorCode, description, failingUrl)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A matching URL is reloaded through loadWithJwt, and returning true cancels the
                // plain navigation. Any other URL loads normally.
                if (WebViewUtil.shouldIncludeJwt(url)) {
                    WebViewUtil.loadWithJwt(view, url)
                    return true
                }

                return false
            }
        }

        // Exposed to page scripts as the global named GuidebookAuth.
        binding.webView.addJavascriptInterface(GDPRAuthInterface(jwt), GUIDEBOOK_AUTH)
    }

    private fun showErrorAndFinish() {
        AlertDialog.Builder(requireContext())
            .setMessage(resources.getString(R.string.WEB_VIEW_LOAD_FAILURE))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .show()
    }

    private fun verify2FASuccess(newJwt: String) {
        // Passes the token from the page rather than the fragment's field, which still holds the
        // original.
        authViewModel.goToNextStep(viewModel.uiState.value.currentRoute, jwt = newJwt)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentLoginWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroyed while the binding is still set, since clearing it first would make binding
        // throw.
        binding.webView.destroy()
        _binding = null
    }

    override fun onPause() {
        binding.webView.onPause()
        binding.webView.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast before any page loads if the activity's view model has no token.
        this.jwt = authViewModel.jwt ?: throw IllegalArgumentException("JWT cannot be null for 2FA Login")

        setupToolbar()
        setupViews()
        setupWebView()
    }

    override fun applyTheme(theme: AppTheme?) {
        theme?.let {
            // A null theme leaves the background set in setupViews.
            binding.root.setBackgroundColor(theme[ThemeColor.APP_BGD])
        }
    }
}
