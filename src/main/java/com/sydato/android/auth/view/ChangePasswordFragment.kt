/*
 * Sends each edit of the three password fields, and the button tap, to its own view model.
 * Finished changes go to the activity-scoped AuthViewModel, which picks the next step of the
 * sign-in. Two paths lead there: a NavigatingToNextStep status inside uiState, and the separate
 * success flow. Both pass the current route, the follow-up steps and the JWT. Errors arrive as
 * string resource ids and are shown in a long Snackbar.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.auth.vm.ChangePasswordViewModel
import com.sydato.android.databinding.FragmentChangePasswordBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Changes the signed-in user's password (current, new, and the new one again); the new JWT the
 * server answers with ends the flow, after the second factor when the account has one.
 */
@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment(), AppThemeThemeable {

    /**
     * Scoped to the activity so that every auth screen drives the same flow; the screen's own view
     * model is scoped to this fragment.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    private val viewModel: ChangePasswordViewModel by viewModels()

    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
        // Goes through the back dispatcher, so any registered back callbacks run just as they do
        // for the system back gesture.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.changePasswordCurrent.doAfterTextChanged { viewModel.onCurrentPasswordChanged(it.toString()) }
        binding.changePasswordNew.doAfterTextChanged { viewModel.onNewPasswordChanged(it.toString()) }
        binding.changePasswordConfirm.doAfterTextChanged { viewModel.onConfirmPasswordChanged(it.toString()) }
        binding.changePasswordButton.setOnClickListener { viewModel.onChangePasswordButtonClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.loadingChangePassword.isVisible = state.isLoading
                val status = state.status
                if (status is ChangePasswordViewModel.ChangePasswordStatus.NavigatingToNextStep) {
                    // Reported before navigating. The collector navigates on every emission that
                    // carries this status, so a status left in place would repeat goToNextStep.
                    viewModel.onNavigatedToNextStep()
                    authViewModel.goToNextStep(status.currentRoute, status.followupSteps, status.jwt)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onChangePasswordSuccessFlow.collect { status ->
                authViewModel.goToNextStep(status.currentRoute, status.followupSteps, status.jwt)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null message is skipped; otherwise the value is a string resource id.
            viewModel.errorMessageFlow.collect { message ->
                message?.let { Snackbar.make(binding.root, getString(it), Snackbar.LENGTH_LONG).show() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun applyTheme(theme: AppTheme?) {
        // Replaces the background set in onViewCreated with the theme's colour when a theme is
        // given; a null theme keeps the old one.
        theme?.let { binding.root.setBackgroundColor(it[ThemeColor.APP_BGD]) }
    }
}
