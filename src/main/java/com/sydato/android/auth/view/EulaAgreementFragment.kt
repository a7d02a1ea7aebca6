/*
 * Shows a terms agreement screen in which a checkbox gates the agree button. Checkbox changes go
 * to the screen's own view model, and tapping agree passes it the jwt held by the activity-shared
 * auth view model. Two flows from the screen's view model are collected while the view exists. UI
 * state sets the button's enablement and the loading indicator, and it hands off to the shared
 * auth view model once the terms status reports the next step. Error resource ids are shown as
 * long snackbars. The binding only exists between onCreateView and onDestroyView.
 */
package com.sydato.android.auth.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.auth.vm.EulaAgreementViewModel
import com.sydato.android.databinding.FragmentEulaAgreementBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.component.SnackbarThemeUtil
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EulaAgreementFragment : Hilt_EulaAgreementFragment(), AppThemeThemeable {

    companion object {
        const val EULA_LINK = "https://sydato.com/eula"
    }

    private val viewModel: EulaAgreementViewModel by viewModels()
    private val authViewModel: AuthViewModel by activityViewModels()

    private var _binding: FragmentEulaAgreementBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private var currentSnackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentEulaAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModel()
        setupViews()
    }

    private fun setupViews() {
        binding.eulaLink.setOnClickListener {
            openWebView()
        }

        val uncheckedColor = AppThemeUtil.getColor(context, R.color.app_bgd_icon_secondary)
        val checkedColor = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary)

        // These colors pair by index with checkboxStates below: entries 0 and 1 use checkedColor,
        // and entries 2 and 3 use uncheckedColor. ColorStateList takes the first state set that
        // matches, so a box checked under either attribute gets checkedColor.
        val checkboxColors = intArrayOf(
            checkedColor,
            checkedColor,
            uncheckedColor,
            uncheckedColor
        )

        // Both the platform and the UI library checked attributes map to the same colors
        val checkboxStates = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(com.sydato.ui.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(-com.sydato.ui.R.attr.state_checked)
        )

        val checkboxColorStateList = ColorStateList(checkboxStates, checkboxColors)
        binding.eulaCheckBox.backgroundTintList = checkboxColorStateList

        binding.eulaCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEulaChecked(isChecked)
        }

        binding.agreeButton.setOnClickListener {
            // Throws if the shared auth view model holds no jwt when agree is tapped.
            val jwt = authViewModel.jwt!!
            viewModel.onAgreeClicked(jwt)
        }

        binding.close.setOnClickListener {
            // Going through the back dispatcher lets registered back callbacks run, just as a
            // system back press would.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun openWebView() {
        WebViewActivity.start(context, EULA_LINK, getString(R.string.EULA_AGREEMENT))
    }

    private fun bindViewModel() {
        // Collectors are tied to the view lifecycle, so they stop at onDestroyView and never
        // touch a null binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                binding.agreeButton.isEnabled = uiState.isEulaChecked
                // The button is dimmed to 0.7 alpha while the checkbox is unchecked, matching its
                // disabled state.
                binding.agreeButton.alpha = if (uiState.isEulaChecked) 1.0f else 0.7f
                binding.loading.visibility = if (uiState.isLoading) View.VISIBLE else View.GONE

                val navTo = uiState.termsStatus
                // The view model is told the step was handled before the shared auth view model
                // navigates. Navigation uses the route, jwt and user carried by this status.
                if (navTo is EulaAgreementViewModel.TermsStatus.NavigatingToNextStep) {
                    viewModel.onNavigatedToNextStep()
                    authViewModel.goToNextStep(
                        navTo.currentRoute,
                        jwt = navTo.jwt,
                        user = navTo.user
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted value is a string resource id, resolved here with getString.
            viewModel.errorMessageFlow.collect { errorMessage ->
                showError(getString(errorMessage))
            }
        }
    }

    fun showError(message: String?) {
        // Any snackbar already showing is dismissed first, so only the newest error stays visible.
        currentSnackbar?.dismiss()
        currentSnackbar = Snackbar.make(binding.root, message.toString(), Snackbar.LENGTH_LONG)
        SnackbarThemeUtil.themeSnackbar(requireContext(), currentSnackbar!!)
        currentSnackbar!!.show()
    }

    override fun applyTheme(theme: AppTheme?) {
        // A null theme leaves the background unchanged. A theme without an APP_BGD entry throws on
        // the non-null assertion.
        theme?.let { theme ->
            binding.root.setBackgroundColor(theme[ThemeColor.APP_BGD]!!)
        }
    }
}
