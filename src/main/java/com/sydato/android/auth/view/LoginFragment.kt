/*
 * Login screen that shows LoginViewModel state in the email and password fields and a loading
 * overlay, and passes typing and clicks back to that view model. onViewCreated first starts
 * collectors for three view-model flows, then adds the listeners. When the state reports
 * NavigatingToNextStep, the fragment hands the route, follow-up steps, token and user to the
 * activity-scoped AuthViewModel and then reports the hand-off back. The binding exists only
 * between onCreateView and onDestroyView, and every method here reaches it through the throwing
 * getter.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.auth.vm.LoginViewModel
import com.sydato.android.databinding.FragmentLoginBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.module_common.setTextIfChanged
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(), AppThemeThemeable {

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Shared with the host activity, so the next-step call outlives this fragment.
     */
    private val authViewModel: AuthViewModel by activityViewModels()

    private var _binding: FragmentLoginBinding? = null
    private val binding: FragmentLoginBinding
        get() = _binding!!

    /**
     * Kept so that a new error dismisses the one still on screen.
     */
    private var currentSnackbar: Snackbar? = null

    private fun bindViewModel() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed, before
        // _binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                updateLoading(uiState.isLoading)
                // The text watchers in setupViews send every edit back to the view model, so each
                // keystroke also comes back here as new state.
                binding.emailField.setTextIfChanged(uiState.email)
                binding.passwordField.setTextIfChanged(uiState.password)
                if (uiState.loginStatus is LoginViewModel.LoginStatus.NavigatingToNextStep) {
                    authViewModel.goToNextStep(
                        uiState.loginStatus.currentRoute,
                        uiState.loginStatus.followupSteps,
                        uiState.loginStatus.jwt,
                        uiState.loginStatus.user
                    )
                    // Called right after the hand-off, so the view model learns the navigation was
                    // done.
                    viewModel.onNavigatedToNextStep()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorMessageFlow.collect { errorMessage ->
                showError(getString(errorMessage))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model supplies the route, and this fragment's NavController performs the
            // navigation.
            viewModel.resetPasswordFlow.collect { route ->
                findNavController().navigate(route)
            }

        }
    }

    private fun setupViews() {
        binding.root.setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.forgotPassword.setOnClickListener { viewModel.onResetPasswordClicked() }
        binding.passwordField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.onLoginClicked()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            false
        }
        binding.providerAction.setOnClickListener {
            KeyboardUtil.hideKeyboard(requireActivity())
            viewModel.onLoginClicked()
        }
        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onEmailUpdated(s.toString())
            }
        })
        binding.passwordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onPasswordUpdated(s.toString())
            }
        })
    }

    private fun updateLoading(loading: Boolean) {
        // The content stays visible in both branches, and only the overlay is toggled on top of
        // it.
        if (loading) {
            binding.content.visibility = View.VISIBLE
            binding.loadingOverlayLogin.visibility = View.VISIBLE
        } else {
            binding.content.visibility = View.VISIBLE
            binding.loadingOverlayLogin.visibility = View.GONE
        }
    }

    override fun applyTheme(theme: AppTheme?) {
        // A null theme keeps the background colour set in setupViews.
        theme?.let {
            binding.root.setBackgroundColor(theme[ThemeColor.APP_BGD].toInt())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached here, because the fragment manager adds the returned view itself.
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views. Any later access through binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope runs on the main dispatcher immediately, so the collectors start before
        // the listeners below are attached.
        bindViewModel()
        setupViews()
    }

    fun showError(error: String?) {
        // Dismisses the previous message so that only one error shows at a time.
        currentSnackbar?.dismiss()
        currentSnackbar = Snackbar.make(binding.content, error!!, Snackbar.LENGTH_LONG).also {
            it.show()
        }
    }
}
