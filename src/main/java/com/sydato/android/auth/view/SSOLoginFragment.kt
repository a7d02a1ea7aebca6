/*
 * Hosts a WebView for a single sign-on page and passes the JSON that the page ends on to
 * SSOLoginViewModel. onViewCreated reads the SSO URL from the view model's arguments, sets up the
 * toolbar, shows either the no-network panel or the WebView, and then starts collecting view-model
 * output. After each page load, a script pulls brace-delimited text out of the body and hands it
 * to the view model. When the view model's state turns to NavigatingToNextStep, the
 * activity-scoped AuthViewModel receives the step, follow-up steps, token and user. An empty URL,
 * a load error on that URL, or a view-model error message each end in a dialog that finishes the
 * activity.
 */
package com.sydato.android.auth.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.app.dialog.SSOAuthDialogCreator
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.auth.vm.SSOLoginViewModel
import com.sydato.android.databinding.FragmentLoginWebviewBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.common.di.MainDispatcher
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.AnimationUtil
import com.sydato.util.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
open class SSOLoginFragment : Hilt_SSOLoginFragment(), AppThemeThemeable {

    /**
     * Non-null only from onCreateView to onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentLoginWebviewBinding? = null
    private val binding: FragmentLoginWebviewBinding get() = _binding!!

    /**
     * Used only to clear the WebView's history and cache after the page's JSON has been read.
     */
    @MainDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    private val viewModel: SSOLoginViewModel by viewModels()
    /**
     * Scoped to the activity, so the hand-off to the next step outlives this fragment.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    var title: String = ""
    /**
     * Assigned in onViewCreated before setupViews can load it; reading it earlier throws.
     */
    lateinit var url: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentLoginWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before the binding is cleared, because the getter throws once _binding is null.
        binding.webView.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = getString(R.string.LOG_IN)
        url = viewModel.args.ssoUrl ?: ""
        // The dialog does not return early, so toolbar, view setup and collection below still run.
        if (url.isEmpty()) {
            showErrorAndFinish()
        }

        setupToolbar()
        setupViews()
        bindViewModel()
    }

    private fun bindViewModel() {

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is bound to the view lifecycle, so it stops before the binding is
            // cleared, while binding is read on every emission.
            viewModel.uiState.collect { uiState ->
                binding.loadingView.visibility = if (uiState.isLoading) View.VISIBLE else View.GONE

                when (val loginStatus = uiState.loginStatus) {
                    is SSOLoginViewModel.LoginStatus.NavigatingToNextStep -> {
                        authViewModel.goToNextStep(
                            loginStatus.currentStep,
                            loginStatus.followupSteps,
                            loginStatus.jwt,
                            loginStatus.user
                        )
                        // Reported in the same collector pass, right after the hand-off to
                        // authViewModel.
                        viewModel.onNavigatedToNextStep()
                    }
                    else -> Unit // noop
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored; every emission shows the same generic load-failure
            // dialog.
            viewModel.errorMessageFlow.collect {
                showErrorAndFinish()
            }
        }
    }

    /**
     * Only the OK button finishes the activity; dismissing the dialog any other way leaves the
     * screen open.
     */
    internal fun showErrorAndFinish() {
        AlertDialog
            .Builder(requireContext())
            .setMessage(resources.getString(R.string.WEB_VIEW_LOAD_FAILURE))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                requireActivity().finish()
            }
            .show()
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(title)
        ActionBarUtil.setBackButtonIcon(
            binding.toolbar,
            R.drawable.ic_cancel_24,
            R.color.navbar_icon_primary
        )
        // The cancel icon ends the whole flow by finishing the host activity.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
    }

    private fun setupViews() {
        binding.root.setBackgroundColor(AppThemeUtil.getColor(requireContext(), R.color.app_bgd))
        // The network is checked again on each tap; when it is still offline, the panel is forced
        // to redraw before it fades in again.
        binding.enableNetworkButton.setOnClickListener {
            if (!NetworkUtil.isNetworkAvailable(requireContext().applicationContext)) {
                binding.noNetworkView.setWillNotDraw(false)
                binding.noNetworkView.invalidate()
                loadNoNetworkView()
            } else {
                loadWebViewAndPerformSSOAuth()
            }
        }

        // Initial choice between the offline panel and the login page, made once per view
        // creation.
        if (!NetworkUtil.isNetworkAvailable(requireContext().applicationContext)) {
            loadNoNetworkView()
        } else {
            loadWebViewAndPerformSSOAuth()
        }
    }

    override fun applyTheme(theme: AppTheme?) {
        theme?.let {
            // A theme entry that is not an Int fails this cast; a null theme leaves the background
            // unchanged.
            binding.root.setBackgroundColor(it[ThemeColor.APP_BGD] as Int)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected fun loadWebViewAndPerformSSOAuth() {
        // Loading stays visible until onPageFinished hides it and reveals the WebView.
        binding.noNetworkView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE

        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.saveFormData = false
        webSettings.allowFileAccess = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true

        // Cookies are cleared with no callback and then flushed before every load, so a prior
        // session's cookies are not sent.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        binding.webView.webViewClient = object : WebViewClient() {
            // Runs for every page that finishes in the flow, so the extraction script and
            // view-model call repeat on each one.
            override fun onPageFinished(view: WebView, url: String) {
                binding.webView.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE

                // Extracts the JSON object from the page body
                view.evaluateJavascript("(function() { return $REGEX_JSON_PATTERN; })();") { jsonString ->
                    viewModel.onLoginResponseReceivedFromWebView(jsonString!!)

                    // Only resets the document when the URL asked for JSON output and the script
                    // result is empty.
                    closeWebViewDocument(view, url, jsonString)

                    // Uses the fragment's lifecycle, not the view's, and reads binding inside the
                    // coroutine.
                    lifecycleScope.launch(mainDispatcher) {
                        binding.webView.clearHistory()
                        binding.webView.clearCache(true)
                    }
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // url here is the fragment's field. Only an exact string match with the starting
                // URL counts, so failures of sub-resources or redirect targets are ignored.
                if (request.url.toString() == url) {
                    showErrorAndFinish()
                }
            }

            // An HTTP auth challenge opens a credentials dialog; the handler waits until the user
            // submits or cancels.
            override fun onReceivedHttpAuthRequest(
                view: WebView, handler: HttpAuthHandler, host: String,
                realm: String
            ) {
                val dialog = SSOAuthDialogCreator.create(
                    view.context,
                    object : SSOAuthDialogCreator.Listener {
                        override fun onSubmit(username: String, password: String) {
                            handler.proceed(username, password)
                        }

                        override fun onCancel() {
                            // Cancelling refuses the challenge and also leaves the activity.
                            handler.cancel()
                            onLoginCanceled()
                        }
                    }
                )
                dialog.show()
            }
        }

        binding.webView.loadUrl(url)
    }

    internal fun onLoginCanceled() {
        requireActivity().finish()
    }

    private fun closeWebViewDocument(webView: WebView, url: String, jsonData: String) {
        if (url.contains("format=json") && jsonData.isEmpty()) {
            // Attempts to close the HTML document wrapping the JSON output.
            webView.loadUrl("javascript:document.open();javascript:document.close();")
        }
    }

    private fun loadNoNetworkView() {
        binding.noNetworkView.visibility = View.VISIBLE
        // Fade duration is 600 ms.
        AnimationUtil.fadeIn(binding.noNetworkView, 600)
        // The empty-state title is set each time the panel is shown.
        binding.viewEmptyWifi.emptyWifiView.setTitle(getString(R.string.SSO_NO_INTERNET_TEXT))
        binding.webView.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    companion object {

        /**
         * The match is greedy and the dot does not cross line breaks. For a body of
         * <pre>{"a":{"b":1}}</pre>, it returns {"a":{"b":1}}, from the first opening brace to the
         * last closing brace on that line. pop() returns the capture group, which here equals the
         * whole match.
         */
        private const val REGEX_JSON_PATTERN = "RegExp('({.*})').exec(document.getElementsByTagName('body')[0].innerHTML).pop()"
    }
}
