/*
 * Shows a sign-up form for email and password, forwards each edit, checkbox toggle and submit
 * action to SignUpViewModel, and renders the state it publishes back into the views. Two
 * coroutines tied to the view lifecycle collect the view model's UI state and its error message
 * resource IDs. State drives the loading indicator, the field text, the password error and the
 * hand-off to the activity-scoped AuthViewModel when sign-up reaches its next step. onViewCreated
 * calls bindViewModel before setupViews attaches the listeners, and all view access goes through a
 * binding that exists only between onCreateView and onDestroyView.
 */
package com.sydato.android.auth.view

import android.content.res.ColorStateList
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
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.auth.vm.SignUpViewModel
import com.sydato.android.databinding.FragmentSignupBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.module_common.setTextIfChanged
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment(), AppThemeThemeable {

    /**
     * Holds the inflated layout only while the view exists, and is cleared in onDestroyView so the
     * fragment does not keep destroyed views alive.
     */
    private var _binding: FragmentSignupBinding? = null

    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Scoped to this fragment, so the form state lives as long as the fragment does.
     */
    private val viewModel: SignUpViewModel by viewModels()

    /**
     * Shared with the host activity, which receives the sign-up result and moves the wider auth
     * flow forward.
     */
    private val authViewModel: AuthViewModel by activityViewModels()

    /**
     * Kept so that a new error replaces the snackbar currently shown instead of stacking on top of
     * it.
     */
    private var currentSnackbar: Snackbar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing false for attachToParent leaves attaching the returned root to the fragment
        // manager.
        _binding = FragmentSignupBinding.inflate(inflater, container, false)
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

    private fun bindViewModel() {
        // Observe UI state
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                updateLoading(state.isLoading)

                // Typed text reaches the view model through the watchers in setupViews and comes
                // back here in state, which closes a loop between each field and the state.
                binding.emailField.setTextIfChanged(state.email)
                binding.passwordField.setTextIfChanged(state.password)

                // A null resource ID maps to an empty string through orEmpty, which clears the
                // error.
                binding.passwordInputLayout.error = state.passwordDescriptionResId?.let {
                    getString(it)
                }.orEmpty()

                when (val status = state.signUpStatus) {
                    is SignUpViewModel.SignUpStatus.NavigatingToNextStep -> {
                        authViewModel.goToNextStep(
                            currentStep = status.currentRoute,
                            followupSteps = status.followUpSteps,
                            jwt = status.jwt,
                            user = status.user,
                        )
                        // Acknowledges the hand-off so the view model can leave
                        // NavigatingToNextStep; without it, a later emission of the same state
                        // would call goToNextStep again.
                        viewModel.onNavigatedToNextStep()
                    }
                    else -> {}
                }
            }
        }

        // Observe error messages
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted string resource ID is resolved and shown through showError.
            viewModel.errorMessageFlow.collect { messageResId ->
                showError(getString(messageResId))
            }
        }
    }

    /**
     * Both fields share this handler, so focus on either field shows the password requirements
     * heading. The subtitle becomes INVISIBLE rather than GONE, so its space stays reserved and
     * the layout does not shift.
     */
    private fun onFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            // Show password requirements
            binding.title.setText(R.string.PASSWORD_REQUIREMENTS_TITLE)
            binding.subtitle.visibility = View.VISIBLE
        } else {
            // Show default title
            binding.title.setText(R.string.SIGN_UP_TO_GET_STARTED)
            binding.subtitle.visibility = View.INVISIBLE
        }
    }

    /**
     * Opens the agreement page in WebViewActivity, titled with the EULA_AGREEMENT string.
     */
    private fun openWebView() {
        WebViewActivity.start(
            context,
            "https://legal.example/eula",
            getString(R.string.EULA_AGREEMENT)
        )
    }

    private fun setupViews() {
        with(binding) {
            // Sets the default background, which applyTheme replaces when it receives a non-null
            // theme.
            root.setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))

            // Handle password IME action
            passwordField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.signup()
                }
                // Returning false leaves the action unconsumed, so the default editor action
                // handling still runs after signup.
                false
            }

            providerAction.setOnClickListener {
                // The keyboard is hidden explicitly because tapping the button does not dismiss
                // it.
                KeyboardUtil.hideKeyboard(requireActivity())
                viewModel.signup()
            }

            emailField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateEmail(s.toString())
                }
            })

            passwordField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updatePassword(s.toString())
                }
            })

            emailField.setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
            passwordField.setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }

            close.setOnClickListener {
                // Routing through the back dispatcher lets any registered back callbacks handle
                // the close.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            eulaLink.setOnClickListener {
                openWebView()
            }

            val secondaryIconColor = AppThemeUtil.getColor(context, R.color.app_bgd_icon_secondary)
            // ColorStateList picks the first row whose states match, so the checked rows for the
            // framework and library attributes come before the negated ones. A checked box matches
            // row 0 and gets the primary color; an unchecked box matches row 2 and gets the
            // secondary color.
            val colorStates = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(com.sydato.ui.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(-com.sydato.ui.R.attr.state_checked)
            )
            val primaryIconColor = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary)
            // The array is sized from colorStates so that colors and states line up index for
            // index.
            val colors = IntArray(colorStates.size)
            colors[0] = primaryIconColor
            colors[1] = primaryIconColor
            colors[2] = secondaryIconColor
            colors[3] = secondaryIconColor
            val colorStateList = ColorStateList(colorStates, colors)
            eulaCheckBox.backgroundTintList = colorStateList
            eulaCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onEulaChecked(isChecked)
            }
        }
    }

    /**
     * Dismisses the previous snackbar first, so at most one error is visible, anchored to
     * binding.content.
     */
    fun showError(error: String) {
        currentSnackbar?.dismiss()
        currentSnackbar = Snackbar.make(binding.content, error, Snackbar.LENGTH_LONG)
        currentSnackbar?.show()
    }

    /**
     * content is visible in both branches; only the loading indicator switches between VISIBLE and
     * GONE.
     */
    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.content.visibility = View.VISIBLE
            binding.loadingSignUp.visibility = View.VISIBLE
        } else {
            binding.content.visibility = View.VISIBLE
            binding.loadingSignUp.visibility = View.GONE
        }
    }

    override fun applyTheme(theme: AppTheme?) {
        // A null theme leaves the background from setupViews. The cast throws ClassCastException
        // if the theme holds a non-Int value for APP_BGD.
        theme?.let {
            binding.root.setBackgroundColor(it[ThemeColor.APP_BGD] as Int)
        }
    }
}
