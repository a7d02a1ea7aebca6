/*
 * Binds the included field set, minus its e-mail row, to its own view model in both directions:
 * each field's text watcher reports edits, and uiState writes values back into the fields.
 * Submitting passes the JWT held by the activity-scoped AuthViewModel. When the state reports
 * Complete, the fragment acknowledges it and asks AuthViewModel for the next step with the route,
 * JWT and user. Errors from a separate flow are shown as Snackbars.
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
import com.sydato.android.auth.vm.CompleteProfileLoginViewModel
import com.sydato.android.databinding.FragmentCompleteProfileLoginBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.module_common.setTextIfChanged
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The profile still missing after sign-in (first and last name, company, position) and, when the
 * account must change it, a new password; submitting it moves the sign-in to its next step.
 */
@AndroidEntryPoint
class CompleteProfileLoginFragment : Hilt_CompleteProfileLoginFragment(), AppThemeThemeable {

    private val authViewModel: AuthViewModel by activityViewModels()
    private val viewModel: CompleteProfileLoginViewModel by viewModels()

    private var _binding: FragmentCompleteProfileLoginBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentCompleteProfileLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
        // The included layout's binding, which holds every input field and its container.
        val fields = binding.inputFieldsContainer
        // The e-mail is the account's already; only the profile is asked for here.
        fields.emailLayout.isVisible = false
        fields.emailRequiredLabel.isVisible = false
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        fields.firstName.doAfterTextChanged { viewModel.onFirstNameChanged(it.toString()) }
        fields.lastName.doAfterTextChanged { viewModel.onLastNameChanged(it.toString()) }
        fields.company.doAfterTextChanged { viewModel.onCompanyChanged(it.toString()) }
        fields.position.doAfterTextChanged { viewModel.onPositionChanged(it.toString()) }
        fields.password.doAfterTextChanged { viewModel.onPasswordChanged(it.toString()) }
        // Requires AuthViewModel to hold a JWT by the time submit is tapped; with none, the !!
        // throws.
        binding.submit.setOnClickListener { viewModel.onCompleteProfileLoginClicked(authViewModel.jwt!!) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                fields.firstName.setTextIfChanged(state.firstName)
                fields.lastName.setTextIfChanged(state.lastName)
                fields.company.setTextIfChanged(state.company)
                fields.position.setTextIfChanged(state.position)
                // Visibility follows shouldShowPassword on each emission, so the password row can
                // appear or hide while the screen is open.
                fields.passwordContainer.isVisible = state.shouldShowPassword
                binding.progressBar.isVisible = state.isLoading
                val status = state.profileCompleteStatus
                if (status is CompleteProfileLoginViewModel.ProfileCompleteStatus.Complete) {
                    // Acknowledged first, because this collector would call goToNextStep again on
                    // every later emission that still carries Complete.
                    viewModel.onNavigatedToNextStep()
                    // Named arguments: this path passes the user but no follow-up steps.
                    authViewModel.goToNextStep(status.currentRoute, jwt = status.jwt, user = status.user)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike on the change-password screen, messages here are non-null resource ids and
            // are shown without a check.
            viewModel.errorMessageFlow.collect { message ->
                Snackbar.make(binding.root, getString(message), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun applyTheme(theme: AppTheme?) {
        // The theme colour overrides the default background from onViewCreated; a null theme
        // changes nothing.
        theme?.let { binding.root.setBackgroundColor(it[ThemeColor.APP_BGD]) }
    }
}
