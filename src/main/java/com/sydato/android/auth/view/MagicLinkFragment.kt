/*
 * Drives the screen that checks a magic-link token. Once the view exists, the fragment collects
 * the view model's UI state and shows a spinner while loading. A valid token hands routing data to
 * the activity-scoped auth view model. An invalid token closes the activity and opens an invite
 * deep link instead.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.android.attendance.event.MagicLinkInvalidEvent
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.auth.vm.MagicLinkViewModel
import com.sydato.android.databinding.ViewValidateMagicLinkTokenBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MagicLinkFragment : Hilt_MagicLinkFragment(), AppThemeThemeable {

    private val viewModel: MagicLinkViewModel by viewModels()
    /**
     * Activity-scoped, so other fragments in the same activity share this instance and its
     * navigation state.
     */
    internal val authViewModel: AuthViewModel by activityViewModels()

    private var _binding: ViewValidateMagicLinkTokenBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = ViewValidateMagicLinkTokenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the destroyed view hierarchy is not retained by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }

    private fun bindViewModel() {
        // Collection runs in the view lifecycle scope and is cancelled when the view is destroyed,
        // so binding reads inside it happen while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.progress.isVisible = state.status is MagicLinkViewModel.Status.Loading
                when (val status = state.status) {
                    is MagicLinkViewModel.Status.TokenInvalid -> {
                        onTokenInvalid(status.spaceUid, status.guideId.toString())
                    }
                    is MagicLinkViewModel.Status.TokenValid -> {
                        authViewModel.goToNextStep(
                            status.currentRoute,
                            status.followupSteps,
                            status.jwt,
                            status.user,
                            status.gbUrl
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    internal fun onTokenInvalid(spaceUid: String, guideId: String) {
        requireActivity().finish()
        // Sticky posting lets a subscriber registered later still receive the event.
        MagicLinkInvalidEvent().postSticky()
        UriLauncher.launchFromDeepLink(getInviteDeepLink(spaceUid, guideId), requireContext())
    }

    override fun applyTheme(theme: AppTheme?) {
        theme?.run {
            // A null theme leaves the background unchanged; the stored color is read as a Number
            // and narrowed to Int.
            binding.root.setBackgroundColor((this[ThemeColor.APP_BGD] as Number).toInt())
        }
    }

    companion object {
        fun getInviteDeepLink(spaceUid: String, guideId: String): String {
            return "gb://space/${spaceUid}/guide/${guideId}"
        }
    }
}
