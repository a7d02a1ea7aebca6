/*
 * Shows a full-screen dialog whose content is the Compose SendConnectRequestScreen, wrapped in the
 * current space's theme. newInstance places the attendee's names, avatar, legacy user id and
 * connection method into the arguments bundle. onCreateView builds the Compose content and routes
 * the screen's dismiss callback to dismiss(). onStart then stretches the dialog window to match
 * its parent in both directions.
 */
package com.sydato.attendees.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ComposeView

import com.sydato.attendees.view.compose.SendConnectRequestScreen
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.compose.theme.GuidebookSpaceTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendConnectRequestFragment : Hilt_SendConnectRequestFragment() {

    companion object {
        const val TAG = "SendConnectRequestFragment"

        /**
         * Values are stored under fixed string keys, so any reader of these arguments must use the
         * same keys; lastName and avatarUrl may be null.
         */
        fun newInstance(
            firstName: String,
            lastName: String?,
            avatarUrl: String?,
            legacyUserId: String,
            connectionMethod: String
        ) =
            SendConnectRequestFragment().apply {
                arguments = Bundle().apply {
                    putString("firstName", firstName)
                    putString("lastName", lastName)
                    putString("avatar", avatarUrl)
                    putString("legacyUserId", legacyUserId)
                    putString("connectionMethod", connectionMethod)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The theme is read from the space current when the content is composed.
                GuidebookSpaceTheme(SpacesManager.get().currentSpace.theme) {
                    SendConnectRequestScreen(
                        onDimiss = { dismiss() }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // This runs in onStart, when the dialog already exists; when the fragment has no
            // dialog, the let block is skipped.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
