/*
 * Sends a sign-in link to an invited e-mail address, then swaps the form for the sent screen. The
 * send button trims the field and calls sendMagicLink. sendMagicLink validates the address, shows
 * the loading overlay while sendMagicLinkEmailUseCase runs with the route's guideId, and on
 * success hides the form and fills MagicLinkSentView. That view calls back through the Listener
 * methods, either to resend to the same address or to open the login route with it.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.attendance.ui.MagicLinkSentView
import com.sydato.android.auth.domain.GetIsEmailValidUseCase
import com.sydato.android.auth.domain.SendMagicLinkEmailUseCase
import com.sydato.android.databinding.FragmentSendMagicLinkEmailBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The magic link request of an invite: the e-mail address the invitation went to gets a link that
 * signs its account in (gb://sign-in/?token=); once it is sent, the sent screen offers to send it
 * again or to sign in with the password instead.
 */
@AndroidEntryPoint
class SendMagicLinkEmailFragment : Hilt_SendMagicLinkEmailFragment(), AppThemeThemeable, MagicLinkSentView.Listener {

    /**
     * Filled when the fragment is injected on attach; lateinit throws if it is read before that.
     */
    @Inject
    lateinit var sendMagicLinkEmailUseCase: SendMagicLinkEmailUseCase

    @Inject
    lateinit var getIsEmailValidUseCase: GetIsEmailValidUseCase

    private var _binding: FragmentSendMagicLinkEmailBinding? = null
    private val binding get() = _binding!!

    /**
     * Read from the back stack entry on every access; getBackStackEntry throws if this route is
     * not on the stack.
     */
    private val args: AuthRoute.SendMagicLinkEmail
        get() = findNavController().getBackStackEntry<AuthRoute.SendMagicLinkEmail>().toRoute()

    /**
     * Looked up by id under binding.root on each access rather than held in a field.
     */
    private val magicLinkSent: MagicLinkSentView
        get() = binding.root.findViewById(R.id.magicLinkSent)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentSendMagicLinkEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Filled only on a fresh start; after recreation the field restores its own text, which
        // may hold the user's edits.
        if (savedInstanceState == null) binding.emailTextInput.setText(args.email)
        // Surrounding spaces are removed before the address is validated and sent.
        binding.sendButton.setOnClickListener { sendMagicLink(binding.emailTextInput.text.toString().trim()) }
        // This fragment receives the sent view's resend and manual sign-in callbacks.
        magicLinkSent.setListener(this)
        magicLinkSent.setManualLoginAllowed()
    }

    private fun sendMagicLink(email: String) {
        // Runs in the view lifecycle scope, so leaving the screen mid-request cancels the request
        // along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // An invalid address shows the field error and returns before any request is made or
            // the overlay appears.
            if (!getIsEmailValidUseCase(email)) {
                binding.emailTextContainer.error = getString(R.string.ENTER_VALID_EMAIL)
                return@launch
            }
            // Clears any error left by an earlier invalid attempt.
            binding.emailTextContainer.error = null
            binding.loadingOverlay.isVisible = true
            // The overlay stays up until this call and its handlers finish, whichever way the call
            // ends.
            sendMagicLinkEmailUseCase(email, args.guideId)
                .onSuccess { showSent(email) }
                .onError { error ->
                    val message = if (error is ApiRequestError.ConnectionError) R.string.CHECK_INTERNET else R.string.UNKNOWN_ERROR
                    // ConnectionError gets the check-internet text; every other error gets the
                    // generic one.
                    Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
                }
            // Reached after both success and failure, so the overlay never stays on once a request
            // has finished.
            binding.loadingOverlay.isVisible = false
        }
    }

    private fun showSent(email: String) {
        // The form views are hidden rather than removed, so they stay in the layout.
        listOf(binding.emailTextTitle, binding.emailTextSubtitle, binding.emailTextContainer, binding.sendButton)
            .forEach { it.isVisible = false }
        magicLinkSent.setEmail(email)
        magicLinkSent.isVisible = true
    }

    /**
     * Resend uses the e-mail the sent view reports, not the text field, and goes through the same
     * validation and overlay as the first send.
     */
    override fun onResendInviteClicked(email: String) {
        sendMagicLink(email)
    }

    override fun onSignInManuallyButtonClicked(email: String) {
        // Opens the login route with the address passed as inviteEmail.
        findNavController().navigate(AuthRoute.Login(inviteEmail = email))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun applyTheme(theme: AppTheme?) {
        // A null theme keeps the colour set in onViewCreated; the view must exist here, because
        // binding is dereferenced.
        theme?.let { binding.root.setBackgroundColor(it[ThemeColor.APP_BGD]) }
    }
}
