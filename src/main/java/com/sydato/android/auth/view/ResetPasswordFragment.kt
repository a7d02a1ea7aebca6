/*
 * Screen where the user types an e-mail address and asks for a password reset. Text edits and
 * button taps go to ResetPasswordViewModel, and three flows come back. uiState redraws the field
 * and the spinner, errorMessageFlow shows a snackbar, and onResetSuccessFlow shows a dialog whose
 * OK button pops this screen. Every collector runs in the view lifecycle scope, so it stops
 * together with the views that binding points to.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.auth.vm.ResetPasswordViewModel
import com.sydato.android.databinding.FragmentResetPasswordBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.module_common.setTextIfChanged
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Asks the server to e-mail a password reset link to the address given; goes back to the login
 * once it is sent.
 */
@AndroidEntryPoint
class ResetPasswordFragment : Hilt_ResetPasswordFragment(), AppThemeThemeable {

    /**
     * Built through the base class's default factory and scoped to the fragment, not to its view,
     * so its state outlives onDestroyView and is redrawn from uiState.
     */
    private val viewModel: ResetPasswordViewModel by viewModels()

    private var _binding: FragmentResetPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Every edit is pushed to the view model, which owns the e-mail text shown in the field.
        binding.resetPasswordEmail.doAfterTextChanged { viewModel.onEmailChanged(it.toString()) }
        binding.resetButton.setOnClickListener { viewModel.onResetPasswordButtonClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            // state.email echoes back what was typed. A plain setText here would fire the
            // doAfterTextChanged listener again and send the same text back to the view model.
            viewModel.uiState.collect { state ->
                binding.resetPasswordEmail.setTextIfChanged(state.email)
                binding.loadingResetPassword.isVisible = state.isLoading
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // message is a string resource id, resolved here for the snackbar.
            viewModel.errorMessageFlow.collect { message ->
                Snackbar.make(binding.root, getString(message), Snackbar.LENGTH_LONG).show()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission shows its own dialog, and its OK button goes back the same way as the
            // back arrow.
            viewModel.onResetSuccessFlow.collect {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.RESET_PASSWORD_EMAIL_SENT)
                    .setPositiveButton(R.string.OK) { _, _ -> requireActivity().onBackPressedDispatcher.onBackPressed() }
                    .show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view-lifecycle collectors are cancelled when the view is destroyed, so none of them
        // touch binding after it is cleared here.
        _binding = null
    }

    override fun applyTheme(theme: AppTheme?) {
        // A null theme keeps the colour set in onViewCreated; the view must exist here, because
        // binding is dereferenced.
        theme?.let { binding.root.setBackgroundColor(it[ThemeColor.APP_BGD]) }
    }
}
