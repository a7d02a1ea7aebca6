/*
 * Inflates the landing layout, forwards the three button taps to the view model, and turns the
 * view model's flows into visibility changes and navigation. Button visibility and the SSO label
 * come from uiState. Each of the three event flows leads to one destination in the auth navigation
 * graph. All collection is tied to the view's lifecycle, so it stops when the view is destroyed
 * and the binding is released.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.sydato.android.R
import com.sydato.android.auth.vm.AuthLandingViewModel
import com.sydato.android.databinding.FragmentAuthLandingBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The first screen of the sign-in: log in, sign up, or the space's single sign-on, as the current
 * space offers them.
 */
@AndroidEntryPoint
class AuthLandingFragment : Hilt_AuthLandingFragment(), AppThemeThemeable {

    private val viewModel: AuthLandingViewModel by viewModels()

    private var _binding: FragmentAuthLandingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentAuthLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
        // Closing finishes the whole host activity, not just this screen.
        binding.close.setOnClickListener { requireActivity().finish() }
        binding.loginLinkText.setOnClickListener { viewModel.onLoginLinkClicked() }
        binding.signupButton.setOnClickListener { viewModel.onSignupButtonClicked() }
        binding.ssoLoginButton.setOnClickListener { viewModel.onSSOLoginClicked() }
        bindViewModel()
    }

    private fun bindViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The two flags are independent, so the SSO button and the login and sign-up pair can
            // show together or apart.
            viewModel.uiState.collect { state ->
                binding.ssoLoginButtonContainer.isVisible = state.shouldShowSSOLoginButton
                binding.ssoLoginButton.text = state.ssoLoginText
                binding.signupButton.isVisible = state.shouldShowLoginAndSignupButtons
                binding.loginLinkText.isVisible = state.shouldShowLoginAndSignupButtons
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loginLinkFlow.collect {
                // The analytics context is read from the host's intent when the event arrives and
                // carried into the Login route.
                val analyticsContext = requireActivity().intent.getStringExtra(AuthActivity.KEY_ANALYTICS_CONTEXT)
                findNavController().navigate(AuthRoute.Login(analyticsContext = analyticsContext))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.signupFlow.collect { findNavController().navigate(AuthRoute.SignUp) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ssoLoginFlow.collect {
                // The SSO URL is taken from the current space when the event arrives, not from the
                // UI state.
                findNavController().navigate(AuthRoute.SSOLogin(SpacesManager.get().currentSpace.ssoUrl))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun applyTheme(theme: AppTheme?) {
        theme?.let { binding.root.setBackgroundColor(it[ThemeColor.APP_BGD]) }
    }
}
